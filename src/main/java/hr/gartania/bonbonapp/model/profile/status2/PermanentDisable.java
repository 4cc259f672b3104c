/*
 * Holds three values Gson reads from the keys cancel_flag, cancel_text and disable_text_main.
 * ProfileStatus2 keeps one of these under permanent_disable, and TemporaryDisable uses the same
 * keys under temporary_disable.
 */
package hr.gartania.bonbonapp.model.profile.status2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PermanentDisable {

    /**
     * Boolean, so a missing cancel_flag gives null, and unboxing it throws NullPointerException.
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
