/*
 * One promotion entry in the packages response, made of a title, a subtitle, a display Style and a
 * list of Subitem_ entries, each filled by Gson from the matching JSON key.
 */
package hr.gartania.bonbonapp.model.profile.packageall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Promotion {
    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("subtitle")
    private String subtitle;

    /**
     * Null when "subitems" is absent, and the getter returns this list itself rather than a copy.
     */
    @Expose
    @SerializedName("subitems")
    private List<Subitem_> subitems = null;

    @Expose
    @SerializedName("style")
    private Style style;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Subitem_> getSubitems() {
        return subitems;
    }

    public void setSubitems(List<Subitem_> subitems) {
        this.subitems = subitems;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

}
