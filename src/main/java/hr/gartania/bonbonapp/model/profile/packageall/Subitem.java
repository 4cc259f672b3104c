/*
 * One node in a nested tree of items. Besides its own overtitle, title, type, expanded flag and
 * Style, it holds a list of child Subitem objects, so a response can nest entries as deep as the
 * JSON goes. It also carries a list of Option objects and a separate list of strings from
 * "options_order". Gson fills each list on its own, and nothing here checks that the two agree.
 * Accessors store and return references directly.
 */
package hr.gartania.bonbonapp.model.profile.packageall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Subitem {
    @Expose
    @SerializedName("overtitle")
    private String overtitle;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Primitive, so it reads false when "expanded" is absent, and setExpanded changes it in place
     * on the shared object.
     */
    @Expose
    @SerializedName("expanded")
    private boolean expanded;

    @Expose
    @SerializedName("style")
    private Style style;

    /**
     * Children of the same type; null for a leaf whose JSON has no "subitems", so recursive walks
     * must stop on null as well as on an empty list.
     */
    @Expose
    @SerializedName("subitems")
    private List<Subitem> subitems = null;

    @Expose
    @SerializedName("type")
    private String type = null;

    @Expose
    @SerializedName("options_order")
    private List<String> optionsOrder = null;

    @Expose
    @SerializedName("options")
    private List<Option> options = null;

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public List<Subitem> getSubitems() {
        return subitems;
    }

    public void setSubitems(List<Subitem> subitems) {
        this.subitems = subitems;
    }

    public String getOvertitle() {
        return overtitle;
    }

    public void setOvertitle(String overtitle) {
        this.overtitle = overtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getOptionsOrder() {
        return optionsOrder;
    }

    public void setOptionsOrder(List<String> optionsOrder) {
        this.optionsOrder = optionsOrder;
    }
}
