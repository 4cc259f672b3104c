package hr.gartania.bonbonapp.model.profile.packageall;

import e.c.c.v.a;
import e.c.c.v.c_2;

import java.util.List;

/**
 * Item under a Promotion. Unlike Subitem it has no subitems list, so it cannot nest.
 */
public class Subitem_ {
    @a
    @c_2("title")
    private String title;

    /**
     * Starts null, like options below, and the two lists are never checked against each other.
     */
    @a
    @c_2("options_order")
    private List<String> optionsOrder = null;

    @a
    @c_2("options")
    private List<Option_> options = null;

    @a
    @c_2("style")
    private Style___ style;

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

    public Style___ getStyle() {
        return style;
    }

    public void setStyle(Style___ style) {
        this.style = style;
    }
}
