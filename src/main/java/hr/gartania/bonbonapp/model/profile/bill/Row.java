/*
 * Models a row of text as Gson reads it: a type string and two text slots, each present both as a
 * single string and as a string list. The getters and setters pass values through unchanged.
 */
package hr.gartania.bonbonapp.model.profile.bill;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Row {

    @Expose
    @SerializedName("text_1")
    private String text1;
    /**
     * Left null, not empty, when text_1_arr is missing, so iterating the getter result needs a
     * null check; text2Arr behaves the same.
     */
    @Expose
    @SerializedName("text_1_arr")
    private List<String> text1Arr = null;
    @Expose
    @SerializedName("text_2")
    private String text2;
    @Expose
    @SerializedName("text_2_arr")
    private List<String> text2Arr = null;
    @Expose
    @SerializedName("type")
    private String type;

    public String getText1() {
        return text1;
    }

    public List<String> getText1Arr() {
        return text1Arr;
    }

    public String getText2() {
        return text2;
    }

    public List<String> getText2Arr() {
        return text2Arr;
    }

    public String getType() {
        return type;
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

    public void setType(String type) {
        this.type = type;
    }
}
