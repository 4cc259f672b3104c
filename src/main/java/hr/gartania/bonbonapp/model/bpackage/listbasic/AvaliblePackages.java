/*
 * Serves as the root object of a package-list response: Gson fills "packages" with APackage
 * entries, "activate_flags" with ActivateFlag entries, and "status" with a Status object. Both
 * lists start empty, so a response missing either key still gives an empty list rather than null.
 * The getters return those same list objects, and the setters replace them by reference.
 */
package hr.gartania.bonbonapp.model.bpackage.listbasic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hr.gartania.bonbonapp.model.Status;

import java.util.ArrayList;
import java.util.List;

public class AvaliblePackages {

    @Expose
    @SerializedName("packages")
    private List<APackage> packages = new ArrayList<APackage>();
    @Expose
    @SerializedName("activate_flags")
    private List<ActivateFlag> activateFlags = new ArrayList<ActivateFlag>();
    @Expose
    @SerializedName("status")
    private Status status;

    public List<ActivateFlag> getActivateFlags() {
        return activateFlags;
    }

    public List<APackage> getPackages() {
        return packages;
    }

    public Status getStatus() {
        return status;
    }

    public void setActivateFlags(List<ActivateFlag> activateFlags) {
        this.activateFlags = activateFlags;
    }

    public void setPackages(List<APackage> packages) {
        this.packages = packages;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
