/*
 * Holds two nullable Boolean flags that Gson reads from the keys in their @SerializedName
 * annotations, exposed through pass-through accessors. An absent key leaves the field null, which
 * throws NullPointerException if unboxed into a boolean.
 */
package hr.gartania.bonbonapp.model.profile.packageall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HbogoMonthly {

    @SerializedName("hbogo_2019_default")
    @Expose
    private Boolean hbogo2019Default;
    @SerializedName("hbogo_default")
    @Expose
    private Boolean hbogoDefault;

    public Boolean getHbogo2019Default() {
        return hbogo2019Default;
    }

    public Boolean getHbogoDefault() {
        return hbogoDefault;
    }

    public void setHbogo2019Default(Boolean hbogo2019Default) {
        this.hbogo2019Default = hbogo2019Default;
    }

    public void setHbogoDefault(Boolean hbogoDefault) {
        this.hbogoDefault = hbogoDefault;
    }

}
