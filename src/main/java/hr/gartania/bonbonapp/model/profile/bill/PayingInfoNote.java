/*
 * Carries a note as Gson parses it: an action string, a display flag and two text slots, each
 * given both as a single string and as a list of strings.
 */
package hr.gartania.bonbonapp.model.profile.bill;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayingInfoNote {

    @Expose
    @SerializedName("action")
    private String action;
    /**
     * Boxed Integer that is null when display_flag is absent, so comparing it with == to an int
     * unboxes it and throws NullPointerException.
     */
    @Expose
    @SerializedName("display_flag")
    private Integer displayFlag;
    @Expose
    @SerializedName("text_1")
    private String text1;
    /**
     * The explicit null matches the default, so a missing text_1_arr key leaves the list null
     * rather than empty. Nothing here keeps text1 and text1Arr consistent, and the same holds for
     * text2 and text2Arr.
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

    public String getAction() {
        return action;
    }

    public Integer getDisplayFlag() {
        return displayFlag;
    }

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

    public void setAction(String action) {
        this.action = action;
    }

    public void setDisplayFlag(Integer displayFlag) {
        this.displayFlag = displayFlag;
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
}
