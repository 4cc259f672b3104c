package hr.gartania.bonbonapp.model.bpackage.listbasic;

import e.c.c.v.a;
import e.c.c.v.c_2;

/**
 * Pairs a combination string with an active marker and a price. All three start null until set, so
 * check the Integer fields before unboxing them.
 */
public class ActivateFlag {
    @a
    @c_2("active")
    private Integer active;

    @a
    @c_2("combination")
    private String combination;

    @a
    @c_2("price")
    private Integer price;

    public Integer getActive() {
        return active;
    }

    public String getCombination() {
        return combination;
    }

    public Integer getPrice() {
        return price;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public void setCombination(String combination) {
        this.combination = combination;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }
}
