/*
 * Maps one JSON object whose seven snake_case keys each carry a nullable Integer, which Gson reads
 * into camelCase fields through @SerializedName. Each getter and setter only passes the boxed
 * value through, with no defaults or range checks.
 */
package hr.gartania.bonbonapp.model.profile.packageall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Codes {

    /**
     * These boxed Integer fields stay null when a key is missing or null in the JSON, so unboxing
     * one into an int throws NullPointerException; check for null first.
     */
    @SerializedName("combination_monthly")
    @Expose
    private Integer combinationMonthly;
    @SerializedName("data_monthly")
    @Expose
    private Integer dataMonthly;
    @SerializedName("deezer_monthly")
    @Expose
    private Integer deezerMonthly;
    @SerializedName("hbogo_monthly")
    @Expose
    private Integer hbogoMonthly;
    @SerializedName("sms_monthly")
    @Expose
    private Integer smsMonthly;
    @SerializedName("voice_monthly")
    @Expose
    private Integer voiceMonthly;
    /**
     * The key spells the count as digits, voice_sms_1000_monthly, and Gson matches keys exactly,
     * so a rename of the field is harmless but the annotation value must keep this key character
     * for character.
     */
    @SerializedName("voice_sms_1000_monthly")
    @Expose
    private Integer voiceSms1000Monthly;

    public Integer getCombinationMonthly() {
        return combinationMonthly;
    }

    public Integer getDataMonthly() {
        return dataMonthly;
    }

    public Integer getDeezerMonthly() {
        return deezerMonthly;
    }

    public Integer getHbogoMonthly() {
        return hbogoMonthly;
    }

    public Integer getSmsMonthly() {
        return smsMonthly;
    }

    public Integer getVoiceMonthly() {
        return voiceMonthly;
    }

    public Integer getVoiceSms1000Monthly() {
        return voiceSms1000Monthly;
    }

    public void setCombinationMonthly(Integer combinationMonthly) {
        this.combinationMonthly = combinationMonthly;
    }

    public void setDataMonthly(Integer dataMonthly) {
        this.dataMonthly = dataMonthly;
    }

    public void setDeezerMonthly(Integer deezerMonthly) {
        this.deezerMonthly = deezerMonthly;
    }

    public void setHbogoMonthly(Integer hbogoMonthly) {
        this.hbogoMonthly = hbogoMonthly;
    }

    public void setSmsMonthly(Integer smsMonthly) {
        this.smsMonthly = smsMonthly;
    }

    public void setVoiceMonthly(Integer voiceMonthly) {
        this.voiceMonthly = voiceMonthly;
    }

    public void setVoiceSms1000Monthly(Integer voiceSms1000Monthly) {
        this.voiceSms1000Monthly = voiceSms1000Monthly;
    }

}
