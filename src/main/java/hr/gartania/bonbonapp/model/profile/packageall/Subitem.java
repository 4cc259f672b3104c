package hr.gartania.bonbonapp.model.profile.packageall;

import e.c.c.v.a;
import e.c.c.v.c_2;

import java.util.List;

/**
 * Nodes of a tree. subitems holds further Subitem objects with no depth limit here, so code that
 * walks it must recurse and handle a null list at every level.
 */
public class Subitem {
    @a
    @c_2("overtitle")
    private String overtitle;

    @a
    @c_2("title")
    private String title;

    /**
     * Primitive, so it reads false until set.
     */
    @a
    @c_2("expanded")
    private boolean expanded;

    @a
    @c_2("style")
    private Style_ style;

    @a
    @c_2("subitems")
    private List<Subitem> subitems = null;

    @a
    @c_2("type")
    private String type = null;

    /**
     * optionsOrder and options are separate lists that both start null. Nothing here checks that
     * they match in length or content.
     */
    @a
    @c_2("options_order")
    private List<String> optionsOrder = null;

    @a
    @c_2("options")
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

    public Style_ getStyle() {
        return style;
    }

    public void setStyle(Style_ style) {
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
