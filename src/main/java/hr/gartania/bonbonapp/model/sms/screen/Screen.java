/*
 * Represents the SMS screen response that Gson builds from JSON. It holds a Status, the nested
 * Data with its Config, one button described by action, flag, status and text, three text slots
 * each given as a string and a list, and a user hash code. Reading the limits goes through
 * getData().getConfig(), and either step returns null when that object is missing from the JSON.
 * Every accessor just stores or returns a reference.
 */
package hr.gartania.bonbonapp.model.sms.screen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hr.gartania.bonbonapp.model.Status;

import java.util.List;

public class Screen {
    @SerializedName("button_action")
    @Expose
    private String buttonAction;

    /**
     * Declared as Integer, so an absent button_flag reads as null; compare it with equals, or
     * check for null before unboxing.
     */
    @SerializedName("button_flag")
    @Expose
    private Integer buttonFlag;

    /**
     * Stored as a string, unlike the integer button_flag, and the two are independent keys.
     */
    @SerializedName("button_status")
    @Expose
    private String buttonStatus;

    @SerializedName("button_text")
    @Expose
    private String buttonText;

    /**
     * This is the Data type from the same package as this class, so getData().getConfig() reaches
     * the Config limits.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    @SerializedName("status")
    @Expose
    private Status status;

    @SerializedName("text_1")
    @Expose
    private String text1;

    /**
     * Each text slot has a string and a list under separate keys. The lists stay null when missing
     * and are returned without copying.
     */
    @SerializedName("text_1_arr")
    @Expose
    private List<String> text1Arr = null;

    @SerializedName("text_2")
    @Expose
    private String text2;

    @SerializedName("text_2_arr")
    @Expose
    private List<String> text2Arr = null;

    @SerializedName("text_3")
    @Expose
    private String text3;

    @SerializedName("text_3_arr")
    @Expose
    private List<String> text3Arr = null;

    /**
     * Kept as a plain string and not computed or verified here.
     */
    @SerializedName("user_hash_code")
    @Expose
    private String userHashCode;

    public String getButtonAction() {
        return buttonAction;
    }

    public Integer getButtonFlag() {
        return buttonFlag;
    }

    public String getButtonStatus() {
        return buttonStatus;
    }

    public String getButtonText() {
        return buttonText;
    }

    public Data getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    public String getText1() {
        return text1;
    }

    public List<String> getText1Arr() {
        return text1Arr;
    }

    public String getText2() {
        return text2;
    }

    public List<String> getText2Arr() {
        return text2Arr;
    }

    public String getText3() {
        return text3;
    }

    public List<String> getText3Arr() {
        return text3Arr;
    }

    public String getUserHashCode() {
        return userHashCode;
    }

    public void setButtonAction(String buttonAction) {
        this.buttonAction = buttonAction;
    }

    public void setButtonFlag(Integer buttonFlag) {
        this.buttonFlag = buttonFlag;
    }

    public void setButtonStatus(String buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setText1Arr(List<String> text1Arr) {
        this.text1Arr = text1Arr;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public void setText2Arr(List<String> text2Arr) {
        this.text2Arr = text2Arr;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public void setText3Arr(List<String> text3Arr) {
        this.text3Arr = text3Arr;
    }

    public void setUserHashCode(String userHashCode) {
        this.userHashCode = userHashCode;
    }
}
