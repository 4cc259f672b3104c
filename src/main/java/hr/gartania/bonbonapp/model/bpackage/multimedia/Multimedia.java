/*
 * Acts as the root object of a multimedia package response, holding a Status, a "user_hash_code"
 * string and a list of this package's own Package entries.
 */
package hr.gartania.bonbonapp.model.bpackage.multimedia;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hr.gartania.bonbonapp.model.Status;

import java.util.List;

public class Multimedia {
    @Expose
    @SerializedName("status")
    private Status status;
    @Expose
    @SerializedName("user_hash_code")
    private String userHashCode;
    /**
     * Unlike the list-basic models, this list starts null, so a response without "packages" leaves
     * getPackages returning null. The unqualified name Package here resolves to the same-package
     * class, which shadows java.lang.Package.
     */
    @Expose
    @SerializedName("packages")
    private List<Package> packages = null;

    public List<Package> getPackages() {
        return packages;
    }

    public Status getStatus() {
        return status;
    }

    public String getUserHashCode() {
        return userHashCode;
    }

    public void setPackages(List<Package> packages) {
        this.packages = packages;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setUserHashCode(String userHashCode) {
        this.userHashCode = userHashCode;
    }
}
