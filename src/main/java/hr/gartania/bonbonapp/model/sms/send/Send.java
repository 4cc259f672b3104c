/*
 * Gson model of the sms/send reply: five display strings plus a nested Data object, each bound to
 * its JSON key by @SerializedName and kept by @Expose. Getters and setters only read and write the
 * fields.
 */
package hr.gartania.bonbonapp.model.sms.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to sms/send: the dialog texts and the data the delivery checks need.
 */
public class Send {

    /**
     * Keys carry underscores and numeric suffixes (text_1 maps to text1), so only the annotation
     * value has to match the server.
     */
    @Expose
    @SerializedName("text_1")
    private String text1;

    @Expose
    @SerializedName("text_wait_2")
    private String textWait2;

    @Expose
    @SerializedName("button_text")
    private String buttonText;

    @Expose
    @SerializedName("text_success_2")
    private String textSuccess2;

    @Expose
    @SerializedName("text_failure_2")
    private String textFailure2;

    /**
     * Deserialized into Data from the data key; it stays null when the reply has no such key, so
     * getData() must be checked before its ids or delivery-check values are read.
     */
    @Expose
    @SerializedName("data")
    private Data data;

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getTextWait2() {
        return textWait2;
    }

    public void setTextWait2(String textWait2) {
        this.textWait2 = textWait2;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getTextSuccess2() {
        return textSuccess2;
    }

    public void setTextSuccess2(String textSuccess2) {
        this.textSuccess2 = textSuccess2;
    }

    public String getTextFailure2() {
        return textFailure2;
    }

    public void setTextFailure2(String textFailure2) {
        this.textFailure2 = textFailure2;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
