package hr.gartania.bonbonapp.model.profile.packageall;

import e.c.c.v.a;
import e.c.c.v.c_2;

import java.util.List;

/**
 * Holds its children as Subitem_, which carries options but, unlike Subitem, cannot nest further.
 */
public class Promotion {
    @a
    @c_2("title")
    private String title;

    @a
    @c_2("subtitle")
    private String subtitle;

    /**
     * Starts null rather than empty, so callers must check before iterating.
     */
    @a
    @c_2("subitems")
    private List<Subitem_> subitems = null;

    @a
    @c_2("style")
    private Style__ style;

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

    public Style__ getStyle() {
        return style;
    }

    public void setStyle(Style__ style) {
        this.style = style;
    }

}
