/*
 * Models a package row for Gson JSON binding, with an id, three title texts, a Style and a list of
 * Subitem objects. Fields whose keys are absent stay null; nothing sets defaults.
 */
package hr.gartania.bonbonapp.model.profile.packageall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Package {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("overtitle")
    @Expose
    private String overtitle;
    /**
     * The JSON key is type but the field, getter and setter all use rowType. Renaming the field
     * alone would not change which key is read.
     */
    @SerializedName("type")
    @Expose
    private String rowType;
    @SerializedName("style")
    @Expose
    private Style style;
    @SerializedName("subtitle")
    @Expose
    private String subtitle;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Stays null when the subitems key is missing. getSubitems returns the stored list itself.
     */
    @SerializedName("subitems")
    @Expose
    private List<Subitem> subitems = null;

    public String getId() {
        return id;
    }

    public String getOvertitle() {
        return overtitle;
    }

    public String getRowType() {
        return rowType;
    }

    public Style getStyle() {
        return style;
    }

    public List<Subitem> getSubitems() {
        return subitems;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOvertitle(String overtitle) {
        this.overtitle = overtitle;
    }

    public void setRowType(String rowType) {
        this.rowType = rowType;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public void setSubitems(List<Subitem> subitems) {
        this.subitems = subitems;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
