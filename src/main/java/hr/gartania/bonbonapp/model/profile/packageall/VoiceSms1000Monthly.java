/*
 * Holds one boxed Boolean read from "voice_sms_1000_default"; it stays null when the key is
 * missing, so callers must null-check it before unboxing.
 */
package hr.gartania.bonbonapp.model.profile.packageall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoiceSms1000Monthly {
    @Expose
    @SerializedName("voice_sms_1000_default")
    private Boolean voiceSms1000Default;

    public Boolean getVoiceSms1000Default() {
        return voiceSms1000Default;
    }

    public void setVoiceSms1000Default(Boolean voiceSms1000Default) {
        this.voiceSms1000Default = voiceSms1000Default;
    }
}
