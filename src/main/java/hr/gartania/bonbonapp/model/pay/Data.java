/*
 * Holds the content block that Gson reads from the "data" key of a Pay response. It has two sets
 * of button fields and six numbered text entries, and each entry comes both as a single string and
 * as a list of strings. Nothing is computed here: getters return whatever Gson stored, and setters
 * replace values without checks.
 */
package hr.gartania.bonbonapp.model.pay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {


    /**
     * Each button has four fields read from keys of the form button_N_suffix: action, flag, link
     * and text, with N being 1 or 2.
     */
    @SerializedName("button_1_action")
    @Expose
    private String button1Action;
    /**
     * The flag is an Integer, so it is null when its key is missing, and comparing it to an int
     * then auto-unboxes and throws NullPointerException. A fractional JSON number fails parsing,
     * because Gson reads the value as an exact int.
     */
    @SerializedName("button_1_flag")
    @Expose
    private Integer button1Flag;
    @SerializedName("button_1_link")
    @Expose
    private String button1Link;
    @SerializedName("button_1_text")
    @Expose
    private String button1Text;
    @SerializedName("button_2_action")
    @Expose
    private String button2Action;
    @SerializedName("button_2_flag")
    @Expose
    private Integer button2Flag;
    @SerializedName("button_2_link")
    @Expose
    private String button2Link;
    @SerializedName("button_2_text")
    @Expose
    private String button2Text;
    /**
     * Unlike PromotionPackage, whose keys are "text" and "text_2", these string keys have no
     * underscore: text1 through text6.
     */
    @SerializedName("text1")
    @Expose
    private String text1;
    @SerializedName("text2")
    @Expose
    private String text2;
    @SerializedName("text3")
    @Expose
    private String text3;
    @SerializedName("text4")
    @Expose
    private String text4;
    @SerializedName("text5")
    @Expose
    private String text5;
    @SerializedName("text6")
    @Expose
    private String text6;
    /**
     * The list keys do carry an underscore, text1_arr through text6_arr. A JSON array of strings
     * fills each list. A plain string under one of these keys fails parsing with
     * JsonSyntaxException, because Gson expects an array there.
     */
    @SerializedName("text1_arr")
    @Expose
    private List<String> text1Arr = null;
    @SerializedName("text2_arr")
    @Expose
    private List<String> text2Arr = null;
    @SerializedName("text3_arr")
    @Expose
    private List<String> text3Arr = null;
    @SerializedName("text4_arr")
    @Expose
    private List<String> text4Arr = null;
    @SerializedName("text5_arr")
    @Expose
    private List<String> text5Arr = null;
    /**
     * The lists start null rather than empty, so an absent key leaves them null, unlike
     * Promotions.packages. Callers must null-check before iterating.
     */
    @SerializedName("text6_arr")
    @Expose
    private List<String> text6Arr = null;


    public String getButton1Action() {
        return button1Action;
    }

    public void setButton1Action(String button1Action) {
        this.button1Action = button1Action;
    }

    public Integer getButton1Flag() {
        return button1Flag;
    }

    public void setButton1Flag(Integer button1Flag) {
        this.button1Flag = button1Flag;
    }

    public String getButton1Link() {
        return button1Link;
    }

    public void setButton1Link(String button1Link) {
        this.button1Link = button1Link;
    }

    public String getButton1Text() {
        return button1Text;
    }

    public void setButton1Text(String button1Text) {
        this.button1Text = button1Text;
    }

    public String getButton2Action() {
        return button2Action;
    }

    public void setButton2Action(String button2Action) {
        this.button2Action = button2Action;
    }

    public Integer getButton2Flag() {
        return button2Flag;
    }

    public void setButton2Flag(Integer button2Flag) {
        this.button2Flag = button2Flag;
    }

    public String getButton2Link() {
        return button2Link;
    }

    public void setButton2Link(String button2Link) {
        this.button2Link = button2Link;
    }

    public String getButton2Text() {
        return button2Text;
    }

    public void setButton2Text(String button2Text) {
        this.button2Text = button2Text;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getText3() {
        return text3;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public String getText4() {
        return text4;
    }

    public void setText4(String text4) {
        this.text4 = text4;
    }

    public String getText5() {
        return text5;
    }

    public void setText5(String text5) {
        this.text5 = text5;
    }

    public String getText6() {
        return text6;
    }

    public void setText6(String text6) {
        this.text6 = text6;
    }

    /**
     * The list getters return the field itself, not a copy, so changes made through a returned
     * list alter this object's state.
     */
    public List<String> getText1Arr() {
        return text1Arr;
    }

    public void setText1Arr(List<String> text1Arr) {
        this.text1Arr = text1Arr;
    }

    public List<String> getText2Arr() {
        return text2Arr;
    }

    public void setText2Arr(List<String> text2Arr) {
        this.text2Arr = text2Arr;
    }

    public List<String> getText3Arr() {
        return text3Arr;
    }

    public void setText3Arr(List<String> text3Arr) {
        this.text3Arr = text3Arr;
    }

    public List<String> getText4Arr() {
        return text4Arr;
    }

    public void setText4Arr(List<String> text4Arr) {
        this.text4Arr = text4Arr;
    }

    public List<String> getText5Arr() {
        return text5Arr;
    }

    public void setText5Arr(List<String> text5Arr) {
        this.text5Arr = text5Arr;
    }

    public List<String> getText6Arr() {
        return text6Arr;
    }

    public void setText6Arr(List<String> text6Arr) {
        this.text6Arr = text6Arr;
    }

}
