/*
 * Holds a response made of a status object, two texts and a packages array mapped to Spackage
 * entries, all read from JSON by Gson. The status and texts are null when absent, while the list
 * defaults to empty.
 */
package hr.gartania.bonbonapp.model.bpackage.activate.set;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hr.gartania.bonbonapp.model.Status;

import java.util.ArrayList;
import java.util.List;

public class PackageSet {

    @SerializedName("packages")
    @Expose
    private List<Spackage> spackages = new ArrayList<>();
    @SerializedName("status")
    @Expose
    private Status status;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("text_1")
    @Expose
    private String text1;

    public List<Spackage> getSpackages() {
        return spackages;
    }

    public Status getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public String getText1() {
        return text1;
    }

    public void setSpackages(List<Spackage> spackages) {
        this.spackages = spackages;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }
}
