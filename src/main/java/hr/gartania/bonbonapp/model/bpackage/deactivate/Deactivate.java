/*
 * Models the deactivation response: two button groups keyed button_1_* and button_2_*, a list of
 * DPackage entries, a status object, four texts and a Float total price. Gson populates each field
 * from the key in its annotation; the class adds no logic, so callers read values through the
 * getters and decide what to show. Unlike every other list in these response classes, packages
 * starts as null instead of empty.
 */
package hr.gartania.bonbonapp.model.bpackage.deactivate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hr.gartania.bonbonapp.model.Status;

import java.util.List;

public class Deactivate {

    /**
     * The two button groups use the same four suffixes, action, flag, status and text, and differ
     * only in the number inside the key.
     */
    @SerializedName("button_1_action")
    @Expose
    private String button1Action;
    @SerializedName("button_1_flag")
    @Expose
    private Integer button1Flag;
    @SerializedName("button_1_status")
    @Expose
    private String button1Status;
    @SerializedName("button_1_text")
    @Expose
    private String button1Text;
    @SerializedName("button_2_action")
    @Expose
    private String button2Action;
    @SerializedName("button_2_flag")
    @Expose
    private Integer button2Flag;
    @SerializedName("button_2_status")
    @Expose
    private String button2Status;
    @SerializedName("button_2_text")
    @Expose
    private String button2Text;
    /**
     * Starts as null rather than an empty list, so when the packages key is absent getPackages()
     * returns null and a caller looping over it must check for null first.
     */
    @SerializedName("packages")
    @Expose
    private List<DPackage> packages = null;
    @SerializedName("status")
    @Expose
    private Status status;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("text_1")
    @Expose
    private String text1;
    @SerializedName("text_2")
    @Expose
    private String text2;
    @SerializedName("text_3")
    @Expose
    private String text3;
    /**
     * Float, so a total such as 12.5 decodes; the DPackage prices beside it are Integers, and
     * nothing here sums them into this value.
     */
    @SerializedName("total_price")
    @Expose
    private Float totalPrice;

    public String getButton1Action() {
        return button1Action;
    }

    public Integer getButton1Flag() {
        return button1Flag;
    }

    public String getButton1Status() {
        return button1Status;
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

    public String getButton2Status() {
        return button2Status;
    }

    public String getButton2Text() {
        return button2Text;
    }

    /**
     * Returns the stored list itself, or null; changes made through it affect this object.
     */
    public List<DPackage> getPackages() {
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

    public String getText2() {
        return text2;
    }

    public String getText3() {
        return text3;
    }

    public Float getTotalPrice() {
        return totalPrice;
    }

    public void setButton1Action(String button1Action) {
        this.button1Action = button1Action;
    }

    public void setButton1Flag(Integer button1Flag) {
        this.button1Flag = button1Flag;
    }

    public void setButton1Status(String button1Status) {
        this.button1Status = button1Status;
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

    public void setButton2Status(String button2Status) {
        this.button2Status = button2Status;
    }

    public void setButton2Text(String button2Text) {
        this.button2Text = button2Text;
    }

    public void setPackages(List<DPackage> packages) {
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

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public void setTotalPrice(Float totalPrice) {
        this.totalPrice = totalPrice;
    }
}
