/*
 * Holds the values Gson reads from the keys cancel_flag, cancel_text and disable_text_main for the
 * object ProfileStatus2 keeps under temporary_disable. Because it is a separate type from
 * PermanentDisable, neither can be passed where the other is expected, even though their fields
 * match.
 */
package hr.gartania.bonbonapp.model.profile.status2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model with the same JSON keys and types as PermanentDisable. The getters return null for
 * missing keys.
 */
public class TemporaryDisable {

    /**
     * Unboxing this in a condition throws NullPointerException when the value is null.
     */
    @SerializedName("cancel_flag")
    @Expose
    private Boolean cancelFlag;
    @SerializedName("cancel_text")
    @Expose
    private String cancelText;
    @SerializedName("disable_text_main")
    @Expose
    private String disableTextMain;

    public Boolean getCancelFlag() {
        return cancelFlag;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getDisableTextMain() {
        return disableTextMain;
    }

    public void setCancelFlag(Boolean cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setDisableTextMain(String disableTextMain) {
        this.disableTextMain = disableTextMain;
    }
}
