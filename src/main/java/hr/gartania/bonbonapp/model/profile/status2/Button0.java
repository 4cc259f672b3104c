/*
 * Holds three values that Gson fills from the JSON keys action, flag and label, each left null
 * when its key is absent. Option keeps one of these under button_0, and flag must be null-checked
 * before it is unboxed.
 */
package hr.gartania.bonbonapp.model.profile.status2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Button0 {

    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("flag")
    @Expose
    private Boolean flag;
    @SerializedName("label")
    @Expose
    private String label;

    public String getAction() {
        return action;
    }

    public Boolean getFlag() {
        return flag;
    }

    public String getLabel() {
        return label;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
