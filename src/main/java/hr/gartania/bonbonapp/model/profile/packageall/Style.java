package hr.gartania.bonbonapp.model.profile.packageall;

import e.c.c.v.a;
import e.c.c.v.c_2;

public class Style {
    /**
     * The key string holds a hyphen, which a Java identifier cannot contain, so the field name
     * uses camel case.
     */
    @a
    @c_2("background-color")
    private String backgroundColor;

    @a
    @c_2("icon")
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
