package hr.gartania.bonbonapp.model.profile.packageall;

import e.c.c.v.a;
import e.c.c.v.c_2;

/**
 * Boxed flags that read null until set, which is distinct from false. Unboxing null throws.
 */
public class SmsMonthly {
    @a
    @c_2("sms_sms")
    private Boolean smsSms ;
    @a
    @c_2("sms_small")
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
