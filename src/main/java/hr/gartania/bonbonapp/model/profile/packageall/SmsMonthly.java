/*
 * Two boxed Boolean flags read from "sms_sms" and "sms_small"; each is null, not false, when its
 * key is missing, so unboxing needs a null check first.
 */
package hr.gartania.bonbonapp.model.profile.packageall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SmsMonthly {
    @Expose
    @SerializedName("sms_sms")
    private Boolean smsSms ;
    @Expose
    @SerializedName("sms_small")
    private Boolean smsSmall ;

    public Boolean getSmsSms() {
        return smsSms;
    }

    public void setSmsSms(Boolean smsSms) {
        this.smsSms = smsSms;
    }

    public Boolean getSmsSmall() {
        return smsSmall;
    }

    public void setSmsSmall(Boolean smsSmall) {
        this.smsSmall = smsSmall;
    }
}
