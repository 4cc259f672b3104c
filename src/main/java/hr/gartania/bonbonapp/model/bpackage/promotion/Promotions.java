/*
 * Wraps a promotions response, with a Status and a list of PromotionPackage entries read by Gson
 * from the "status" and "packages" keys.
 */
package hr.gartania.bonbonapp.model.bpackage.promotion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hr.gartania.bonbonapp.model.Status;

import java.util.ArrayList;
import java.util.List;

public class Promotions {

    @SerializedName("status")
    @Expose
    private Status status;
    /**
     * The list starts as an empty ArrayList, so when the key is absent getPackages() returns an
     * empty list rather than null. setPackages can still store null.
     */
    @SerializedName("packages")
    @Expose
    private List<PromotionPackage> packages = new ArrayList<PromotionPackage>();

    public List<PromotionPackage> getPackages() {
        return packages;
    }

    public void setPackages(List<PromotionPackage> packages) {
        this.packages = packages;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

}
