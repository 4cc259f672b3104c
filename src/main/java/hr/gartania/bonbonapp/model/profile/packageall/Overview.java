/*
 * Groups seven monthly sections under one object for Gson JSON binding. Each field is bound to its
 * own key in the parent object. A field stays null when its key is missing, because no defaults
 * are set.
 */
package hr.gartania.bonbonapp.model.profile.packageall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Overview {

    @SerializedName("combination_monthly")
    @Expose
    private CombinationMonthly combinationMonthly;
    @SerializedName("data_monthly")
    @Expose
    private DataMonthly dataMonthly;
    @SerializedName("deezer_monthly")
    @Expose
    private DeezerMonthly deezerMonthly;
    @SerializedName("hbogo_monthly")
    @Expose
    private HbogoMonthly hbogoMonthly;
    @SerializedName("sms_monthly")
    @Expose
    private SmsMonthly smsMonthly;
    @SerializedName("voice_monthly")
    @Expose
    private VoiceMonthly voiceMonthly;
    @SerializedName("voice_sms_1000_monthly")
    @Expose
    private VoiceSms1000Monthly voiceSms1000Monthly;

    /**
     * Each getter returns the decoded object or null when its key was absent, so callers must
     * check for null before reading into it.
     */
    public CombinationMonthly getCombinationMonthly() {
        return combinationMonthly;
    }

    public DataMonthly getDataMonthly() {
        return dataMonthly;
    }

    public DeezerMonthly getDeezerMonthly() {
        return deezerMonthly;
    }

    public HbogoMonthly getHbogoMonthly() {
        return hbogoMonthly;
    }

    public SmsMonthly getSmsMonthly() {
        return smsMonthly;
    }

    public VoiceMonthly getVoiceMonthly() {
        return voiceMonthly;
    }

    public VoiceSms1000Monthly getVoiceSms1000Monthly() {
        return voiceSms1000Monthly;
    }

    public void setCombinationMonthly(CombinationMonthly combinationMonthly) {
        this.combinationMonthly = combinationMonthly;
    }

    public void setDataMonthly(DataMonthly dataMonthly) {
        this.dataMonthly = dataMonthly;
    }

    public void setDeezerMonthly(DeezerMonthly deezerMonthly) {
        this.deezerMonthly = deezerMonthly;
    }

    public void setHbogoMonthly(HbogoMonthly hbogoMonthly) {
        this.hbogoMonthly = hbogoMonthly;
    }

    public void setSmsMonthly(SmsMonthly smsMonthly) {
        this.smsMonthly = smsMonthly;
    }

    public void setVoiceMonthly(VoiceMonthly voiceMonthly) {
        this.voiceMonthly = voiceMonthly;
    }

    public void setVoiceSms1000Monthly(VoiceSms1000Monthly voiceSms1000Monthly) {
        this.voiceSms1000Monthly = voiceSms1000Monthly;
    }

}
