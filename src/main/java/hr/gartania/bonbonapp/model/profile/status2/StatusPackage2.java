/*
 * Gson reads title, style and the options array by key. Style is the packageall type, so its shape
 * is shared with the package list. A missing title or style leaves null.
 */
package hr.gartania.bonbonapp.model.profile.status2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hr.gartania.bonbonapp.model.profile.packageall.Style;

import java.util.ArrayList;
import java.util.List;

/**
 * One active package of the status screen: its title and icon head its first option's row.
 */
public class StatusPackage2 {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("style")
    private Style style;

    /**
     * Starts empty, so a package without options gives an empty list rather than null; there is
     * then no first option for the title and icon to head.
     */
    @Expose
    @SerializedName("options")
    private List<Option> options = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }
}
