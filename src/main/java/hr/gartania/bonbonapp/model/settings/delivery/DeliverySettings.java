/*
 * Holds a delivery settings response parsed by Gson. It carries a Status, a nested data object,
 * texts given both as strings and as lists, a user hash code, and two button slots, each with an
 * action, a flag and a text. The two slots are separate sets of fields with no shared logic, so
 * changing one slot's keys leaves the other untouched. Every member is a plain stored reference,
 * and nothing is validated or derived.
 */
package hr.gartania.bonbonapp.model.settings.delivery;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hr.gartania.bonbonapp.model.Status;

import java.util.List;

public class DeliverySettings {

    /**
     * These are the button slot 1 keys. Each getter returns whatever Gson read, or null when the
     * key was absent.
     */
    @SerializedName("button_1_action")
    @Expose
    private String button1Action;

    /**
     * Declared as Integer rather than int, so a missing button_1_flag reads as null, and unboxing
     * that null into an int throws NullPointerException.
     */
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

    @SerializedName("data")
    @Expose
    private Data data;

    @SerializedName("status")
    @Expose
    private Status status;

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("text_1")
    @Expose
    private String text1;

    /**
     * Both list fields start null and stay null when their keys are missing; they are not replaced
     * with empty lists.
     */
    @SerializedName("text_1_arr")
    @Expose
    private List<String> text1Arr = null;

    @SerializedName("text_arr")
    @Expose
    private List<String> textArr = null;

    /**
     * Carried as a plain string; nothing here computes or checks it.
     */
    @SerializedName("user_hash_code")
    @Expose
    private String userHashCode;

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
     * Returns the parsed nested object itself, so changes made through it are seen by every holder
     * of this DeliverySettings.
     */
    public Data getData() {
        return data;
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

    public List<String> getText1Arr() {
        return text1Arr;
    }

    public List<String> getTextArr() {
        return textArr;
    }

    public String getUserHashCode() {
        return userHashCode;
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

    public void setData(Data data) {
        this.data = data;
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

    public void setText1Arr(List<String> text1Arr) {
        this.text1Arr = text1Arr;
    }

    public void setTextArr(List<String> textArr) {
        this.textArr = textArr;
    }

    public void setUserHashCode(String userHashCode) {
        this.userHashCode = userHashCode;
    }
}
