/*
 * Holds a decoded combination response: a list of CombinationPackage entries plus a nested status
 * object, each filled by Gson from the JSON key in its annotation.
 */
package hr.gartania.bonbonapp.model.bpackage.combination;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hr.gartania.bonbonapp.model.Status;

import java.util.ArrayList;
import java.util.List;

public class Combination {

    /**
     * Starts as an empty list, so a response without a packages key still yields an empty list;
     * the getter returns this same list, not a copy.
     */
    @SerializedName("packages")
    @Expose
    private List<CombinationPackage> packages = new ArrayList<>();
    @SerializedName("status")
    @Expose
    private Status status;

    public List<CombinationPackage> getCombinationPackages() {
        return packages;
    }

    public Status getStatus() {
        return status;
    }

    public void setCombinationPackage(List<CombinationPackage> packages) {
        this.packages = packages;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

}
