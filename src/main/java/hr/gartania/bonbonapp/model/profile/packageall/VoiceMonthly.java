/*
 * Six boxed Boolean flags, each bound by @SerializedName to one "voice_" key; the getters and
 * setters just read and write them. Because the fields are Boolean rather than boolean, a key
 * missing from the JSON leaves its field null. Code that branches on a flag should treat null
 * explicitly, for example Boolean.TRUE.equals(getVoiceSmall()), which gives false for both null
 * and false.
 */
package hr.gartania.bonbonapp.model.profile.packageall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoiceMonthly {
    /**
     * Each flag is independent, and nothing here prevents several voice flags from being true at
     * once.
     */
    @Expose
    @SerializedName("voice_small")
    private Boolean voiceSmall;

    @Expose
    @SerializedName("voice_medium")
    private Boolean voiceMedium;

    @Expose
    @SerializedName("voice_large")
    private Boolean voiceLarge;

    @Expose
    @SerializedName("voice_tmtt")
    private Boolean voiceTmtt;

    @Expose
    @SerializedName("voice_ttyl")
    private Boolean voiceTtyl;

    @Expose
    @SerializedName("voice_tfw")
    private Boolean voiceTfw;

    public Boolean getVoiceSmall() {
        return voiceSmall;
    }

    public void setVoiceSmall(Boolean voiceSmall) {
        this.voiceSmall = voiceSmall;
    }

    public Boolean getVoiceMedium() {
        return voiceMedium;
    }

    public void setVoiceMedium(Boolean voiceMedium) {
        this.voiceMedium = voiceMedium;
    }

    public Boolean getVoiceLarge() {
        return voiceLarge;
    }

    public void setVoiceLarge(Boolean voiceLarge) {
        this.voiceLarge = voiceLarge;
    }

    public Boolean getVoiceTmtt() {
        return voiceTmtt;
    }

    public void setVoiceTmtt(Boolean voiceTmtt) {
        this.voiceTmtt = voiceTmtt;
    }

    public Boolean getVoiceTtyl() {
        return voiceTtyl;
    }

    public void setVoiceTtyl(Boolean voiceTtyl) {
        this.voiceTtyl = voiceTtyl;
    }

    public Boolean getVoiceTfw() {
        return voiceTfw;
    }

    public void setVoiceTfw(Boolean voiceTfw) {
        this.voiceTfw = voiceTfw;
    }
}
