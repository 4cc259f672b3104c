package hr.gartania.bonbonapp.model.profile.packageall;

import e.c.c.v.a;
import e.c.c.v.c_2;

/**
 * Six independent boxed flags. Nothing here keeps them exclusive, so several may be true at once.
 */
public class VoiceMonthly {
    /**
     * Each flag reads null until set. Treat null apart from false, since unboxing it throws
     * NullPointerException.
     */
    @a
    @c_2("voice_small")
    private Boolean voiceSmall;

    @a
    @c_2("voice_medium")
    private Boolean voiceMedium;

    @a
    @c_2("voice_large")
    private Boolean voiceLarge;

    @a
    @c_2("voice_tmtt")
    private Boolean voiceTmtt;

    @a
    @c_2("voice_ttyl")
    private Boolean voiceTtyl;

    @a
    @c_2("voice_tfw")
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
