/*
 * Display style made of a background colour and an icon, both kept as raw strings with no parsing
 * here.
 */
package hr.gartania.bonbonapp.model.profile.packageall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Style {
    @Expose
    @SerializedName("background-color")
    private String backgroundColor;

    @Expose
    @SerializedName("icon")
    private String icon;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
