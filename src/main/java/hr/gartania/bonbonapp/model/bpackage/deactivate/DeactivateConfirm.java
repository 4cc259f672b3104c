/*
 * Models the confirmation step of a deactivation: two button groups, a status object, two texts
 * and a list of Pill objects taken from the activate.confirm package. Gson fills each field from
 * the key in its annotation, and the class only exposes them through getters and setters.
 */
package hr.gartania.bonbonapp.model.bpackage.deactivate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hr.gartania.bonbonapp.model.Status;
import hr.gartania.bonbonapp.model.bpackage.activate.confirm.Pill;

import java.util.ArrayList;
import java.util.List;

public class DeactivateConfirm {

    /**
     * Unlike Deactivate, these button groups have no status key, only action, flag and text; the
     * flags are boxed and null when absent.
     */
    @SerializedName("button_1_action")
    @Expose
    private String button1Action;
    @SerializedName("button_1_flag")
    @Expose
    private Integer button1Flag;
    @SerializedName("button_1_text")
    @Expose
    private String button1Text;
    @SerializedName("button_2_action")
    @Expose
    private String button2Action;
    @SerializedName("button_2_flag")
    @Expose
    private Integer button2Flag;
    @SerializedName("button_2_text")
    @Expose
    private String button2Text;
    /**
     * The JSON key is pills while the field and its accessors use the name packages, so
     * getPackages() returns Pill entries read from the pills array. Renaming the field leaves the
     * key unchanged, but editing the key string breaks decoding of this list. It starts empty, so
     * a missing pills key still yields an empty list.
     */
    @SerializedName("pills")
    @Expose
    private List<Pill> packages = new ArrayList<>();
    @SerializedName("status")
    @Expose
    private Status status;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("text_1")
    @Expose
    private String text1;

    public String getButton1Action() {
        return button1Action;
    }

    public Integer getButton1Flag() {
        return button1Flag;
    }

    public String getButton1Text() {
        return button1Text;
    }

    public String getButton2Action() {
        return button2Action;
    }

    public Integer getButton2Flag() {
        return button2Flag;
    }

    public String getButton2Text() {
        return button2Text;
    }

    /**
     * Returns the live list, so edits by a caller change this object.
     */
    public List<Pill> getPackages() {
        return packages;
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

    public void setButton1Action(String button1Action) {
        this.button1Action = button1Action;
    }

    public void setButton1Flag(Integer button1Flag) {
        this.button1Flag = button1Flag;
    }

    public void setButton1Text(String button1Text) {
        this.button1Text = button1Text;
    }

    public void setButton2Action(String button2Action) {
        this.button2Action = button2Action;
    }

    public void setButton2Flag(Integer button2Flag) {
        this.button2Flag = button2Flag;
    }

    public void setButton2Text(String button2Text) {
        this.button2Text = button2Text;
    }

    public void setPackages(List<Pill> packages) {
        this.packages = packages;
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
