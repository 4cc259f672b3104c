package hr.gartania.bonbonapp.model.profile.packageall;

import e.c.c.v.a;
import e.c.c.v.c_2;

/**
 * Holds a single boxed flag that reads null until set, so check it before unboxing.
 */
public class VoiceSms1000Monthly {
    @a
    @c_2("voice_sms_1000_default")
    private Boolean voiceSms1000Default;

    public Boolean getVoiceSms1000Default() {
        return voiceSms1000Default;
    }

    public void setVoiceSms1000Default(Boolean voiceSms1000Default) {
        this.voiceSms1000Default = voiceSms1000Default;
    }
}
