/*
 * Holds one table entry that Gson reads from and writes to JSON, with each annotated field mapped
 * to the snake_case key in its @SerializedName. The initial values here are what a caller sees
 * when a key is missing. text1, text2 and the two lists start null. The flags start false except
 * row1Visible. textExcl and textTime start empty. No checking or conversion happens: each getter
 * returns exactly what was last stored.
 */
package hr.gartania.bonbonapp.model.profile.status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlphaNumTable {

    /**
     * Neither text1 nor text2 has a default, so an entry missing text_1 or text_2 leaves that
     * field null.
     */
    @Expose
    @SerializedName("text_1")
    private String text1;
    @Expose
    @SerializedName("text_2")
    private String text2;
    @Expose
    @SerializedName("text_excl")
    private String textExcl = "";

    /**
     * This is the only flag that starts true, so a missing row_1_visible key reads as visible.
     */
    @Expose
    @SerializedName("row_1_visible")
    private Boolean row1Visible = true;

    @Expose
    @SerializedName("row_time_visible")
    private Boolean rowTimeVisible = false;

    @Expose
    @SerializedName("row_excl_visible")
    private Boolean rowExclVisible = false;

    /**
     * Starts null rather than empty, unlike the lists in ProfileStatus and StatusPackage, so code
     * that iterates it or text2Arr must check for null first.
     */
    @Expose
    @SerializedName("text_1_arr")
    private List<String> text1Arr = null;

    @Expose
    @SerializedName("text_2_arr")
    private List<String> text2Arr = null;

    @Expose
    @SerializedName("is_text1_yellow")
    private Boolean is_text1_yellow = false;

    @Expose
    @SerializedName("divider_visible")
    private Boolean divider_visible = false;


    /**
     * A primitive int, so it reads 0 when the key is absent and can never be null, unlike the
     * Integer field with the same JSON key in DataSet.
     */
    @Expose
    @SerializedName("estimate_current")
    private int estimate_current = 0;

    @Expose
    @SerializedName("estimate_visible")
    private Boolean estimate_visible = false;

    @Expose
    @SerializedName("text_time")
    private String textTime = "";

    public Boolean getDivider_visible() {
        return divider_visible;
    }

    public int getEstimate_current() {
        return estimate_current;
    }

    public Boolean getEstimate_visible() {
        return estimate_visible;
    }

    public Boolean getIs_text1_yellow() {
        return is_text1_yellow;
    }

    public Boolean getRow1Visible() {
        return row1Visible;
    }

    public Boolean getRowExclVisible() {
        return rowExclVisible;
    }

    public Boolean getRowTimeVisible() {
        return rowTimeVisible;
    }

    public String getText1() {
        return text1;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<String> getText1Arr() {
        return text1Arr;
    }

    public String getText2() {
        return text2;
    }

    public List<String> getText2Arr() {
        return text2Arr;
    }

    public String getTextExcl() {
        return textExcl;
    }

    public String getTextTime() {
        return textTime;
    }

    public void setDivider_visible(Boolean divider_visible) {
        this.divider_visible = divider_visible;
    }

    public void setEstimate_current(int estimate_current) {
        this.estimate_current = estimate_current;
    }

    public void setEstimate_visible(Boolean estimate_visible) {
        this.estimate_visible = estimate_visible;
    }

    public void setIs_text1_yellow(Boolean is_text1_yellow) {
        this.is_text1_yellow = is_text1_yellow;
    }

    public void setRow1Visible(Boolean row1Visible) {
        this.row1Visible = row1Visible;
    }

    public void setRowExclVisible(Boolean rowExclVisible) {
        this.rowExclVisible = rowExclVisible;
    }

    public void setRowTimeVisible(Boolean rowTimeVisible) {
        this.rowTimeVisible = rowTimeVisible;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setText1Arr(List<String> text1Arr) {
        this.text1Arr = text1Arr;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public void setText2Arr(List<String> text2Arr) {
        this.text2Arr = text2Arr;
    }

    public void setTextExcl(String textExcl) {
        this.textExcl = textExcl;
    }

    public void setTextTime(String textTime) {
        this.textTime = textTime;
    }
}
