/*
 * Groups the numeric limits for the SMS screen as Gson reads them from the config object: counts,
 * a character cap, an interval, three start/end pairs and a price. Every value is a boxed Integer
 * or Double, so any of them may be null when its key is missing. The class derives nothing and
 * checks nothing.
 */
package hr.gartania.bonbonapp.model.sms.screen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Config {
    @SerializedName("interval_free_sms_num_check")
    @Expose
    private Integer intervalFreeSmsNumCheck;

    @SerializedName("last_month_limit")
    @Expose
    private Integer lastMonthLimit;

    /**
     * For example, {"max_chars": 160} makes getMaxChars() return 160, and without the key it
     * returns null.
     */
    @SerializedName("max_chars")
    @Expose
    private Integer maxChars;

    @SerializedName("max_free_sms_num")
    @Expose
    private Integer maxFreeSmsNum;

    @SerializedName("max_message_num")
    @Expose
    private Integer maxMessageNum;

    /**
     * The three start/end pairs are independent fields; nothing here requires a start to be at
     * most its end or the pairs not to overlap.
     */
    @SerializedName("msg_1_end")
    @Expose
    private Integer msg1End;

    @SerializedName("msg_1_start")
    @Expose
    private Integer msg1Start;

    @SerializedName("msg_2_end")
    @Expose
    private Integer msg2End;

    @SerializedName("msg_2_start")
    @Expose
    private Integer msg2Start;

    @SerializedName("msg_3_end")
    @Expose
    private Integer msg3End;

    @SerializedName("msg_3_start")
    @Expose
    private Integer msg3Start;

    /**
     * Held as a Double, so a fractional price such as 0.25 parses as given, but binary floating
     * point may not represent it exactly, which matters if it is multiplied or summed.
     */
    @SerializedName("sms_price")
    @Expose
    private Double smsPrice;

    /**
     * Returns null if the key was absent, and assigning the result to an int unboxes it and throws
     * NullPointerException in that case.
     */
    public Integer getIntervalFreeSmsNumCheck() {
        return intervalFreeSmsNumCheck;
    }

    public Integer getLastMonthLimit() {
        return lastMonthLimit;
    }

    public Integer getMaxChars() {
        return maxChars;
    }

    public Integer getMaxFreeSmsNum() {
        return maxFreeSmsNum;
    }

    public Integer getMaxMessageNum() {
        return maxMessageNum;
    }

    public Integer getMsg1End() {
        return msg1End;
    }

    public Integer getMsg1Start() {
        return msg1Start;
    }

    public Integer getMsg2End() {
        return msg2End;
    }

    public Integer getMsg2Start() {
        return msg2Start;
    }

    public Integer getMsg3End() {
        return msg3End;
    }

    public Integer getMsg3Start() {
        return msg3Start;
    }

    public Double getSmsPrice() {
        return smsPrice;
    }

    public void setIntervalFreeSmsNumCheck(Integer intervalFreeSmsNumCheck) {
        this.intervalFreeSmsNumCheck = intervalFreeSmsNumCheck;
    }

    public void setLastMonthLimit(Integer lastMonthLimit) {
        this.lastMonthLimit = lastMonthLimit;
    }

    public void setMaxChars(Integer maxChars) {
        this.maxChars = maxChars;
    }

    public void setMaxFreeSmsNum(Integer maxFreeSmsNum) {
        this.maxFreeSmsNum = maxFreeSmsNum;
    }

    public void setMaxMessageNum(Integer maxMessageNum) {
        this.maxMessageNum = maxMessageNum;
    }

    public void setMsg1End(Integer msg1End) {
        this.msg1End = msg1End;
    }

    public void setMsg1Start(Integer msg1Start) {
        this.msg1Start = msg1Start;
    }

    public void setMsg2End(Integer msg2End) {
        this.msg2End = msg2End;
    }

    public void setMsg2Start(Integer msg2Start) {
        this.msg2Start = msg2Start;
    }

    public void setMsg3End(Integer msg3End) {
        this.msg3End = msg3End;
    }

    public void setMsg3Start(Integer msg3Start) {
        this.msg3Start = msg3Start;
    }

    public void setSmsPrice(Double smsPrice) {
        this.smsPrice = smsPrice;
    }
}
