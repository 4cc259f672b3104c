/*
 * Carries one entry of the "activate_flags" array read by AvaliblePackages, binding the active,
 * combination and price keys to boxed fields. Because the fields are Integer and String, a missing
 * key leaves null rather than zero, so callers must check before unboxing to int.
 */
package hr.gartania.bonbonapp.model.bpackage.listbasic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivateFlag {
    @Expose
    @SerializedName("active")
    private Integer active;

    @Expose
    @SerializedName("combination")
    private String combination;

    @Expose
    @SerializedName("price")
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
