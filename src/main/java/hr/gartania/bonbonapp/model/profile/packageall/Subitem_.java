/*
 * Item held in a Promotion's subitems: a title, a Style, a list of Option_ entries and a list of
 * strings from "options_order". Unlike Subitem it has no child list, so promotion content goes
 * only one level below the promotion.
 */
package hr.gartania.bonbonapp.model.profile.packageall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Subitem_ {
    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Null when the key is missing, and kept apart from options, with no check here that the two
     * lists line up.
     */
    @Expose
    @SerializedName("options_order")
    private List<String> optionsOrder = null;

    @Expose
    @SerializedName("options")
    private List<Option_> options = null;

    @Expose
    @SerializedName("style")
    private Style style;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getOptionsOrder() {
        return optionsOrder;
    }

    public void setOptionsOrder(List<String> optionsOrder) {
        this.optionsOrder = optionsOrder;
    }

    public List<Option_> getOptions() {
        return options;
    }

    public void setOptions(List<Option_> options) {
        this.options = options;
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }
}
