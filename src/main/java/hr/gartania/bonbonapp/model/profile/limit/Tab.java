/*
 * Describes one tab of a Limit response as Gson parses it. A tab holds up to two buttons, each
 * with an action, flag, status and text, plus one numeric input with bounds and a value, four
 * texts tied to that input and three status texts. It implements Serializable so a whole Tab can
 * be written with Java serialization, which works because every field is a String, Integer or
 * Float.
 */
package hr.gartania.bonbonapp.model.profile.limit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes it and makes earlier serialized instances fail to deserialize with
 * InvalidClassException.
 */
public class Tab implements Serializable {


    /**
     * The button_1 fields and the button_2 fields form two parallel groups. Flag and status are
     * boxed Integers that stay null when their keys are missing, so unboxing them needs a null
     * check first.
     */
    @Expose
    @SerializedName("button_1_action")
    private String button1Action;
    @Expose
    @SerializedName("button_1_flag")
    private Integer button1Flag;
    @Expose
    @SerializedName("button_1_status")
    private Integer button1Status;
    @Expose
    @SerializedName("button_1_text")
    private String button1Text;
    @Expose
    @SerializedName("button_2_action")
    private String button2Action;
    @Expose
    @SerializedName("button_2_flag")
    private Integer button2Flag;
    @Expose
    @SerializedName("button_2_status")
    private Integer button2Status;
    @Expose
    @SerializedName("button_2_text")
    private String button2Text;
    /**
     * input1Max and input1Min are Float while input1Value is a String, so a caller has to parse
     * the value, for example "50" to 50f, before testing min <= value <= max. Either bound may be
     * null if its key is absent.
     */
    @Expose
    @SerializedName("input_1_max")
    private Float input1Max;
    @Expose
    @SerializedName("input_1_min")
    private Float input1Min;
    @Expose
    @SerializedName("input_1_value")
    private String input1Value;

    private String primaryCurrency;

    @Expose
    @SerializedName("tab_label")
    private String tabLabel;
    /**
     * Distinct from tabLabel; both are kept as received, without trimming or case changes.
     */
    @Expose
    @SerializedName("tab_name")
    private String tabName;
    @Expose
    @SerializedName("text_1_input_1")
    private String text1Input1;
    @Expose
    @SerializedName("text_2_input_1")
    private String text2Input1;
    @Expose
    @SerializedName("text_3_input_1")
    private String text3Input1;
    @Expose
    @SerializedName("text_4_input_1")
    private String text4Input1;
    /**
     * The three status texts are independent strings with no link to button1Status or
     * button2Status in this class.
     */
    @Expose
    @SerializedName("text_status_1")
    private String textStatus1;
    @Expose
    @SerializedName("text_status_2")
    private String textStatus2;
    @Expose
    @SerializedName("text_status_3")
    private String textStatus3;

    public String getButton1Action() {
        return button1Action;
    }

    public Integer getButton1Flag() {
        return button1Flag;
    }

    public Integer getButton1Status() {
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

    public Integer getButton2Status() {
        return button2Status;
    }

    public String getButton2Text() {
        return button2Text;
    }

    public Float getInput1Max() {
        return input1Max;
    }

    public Float getInput1Min() {
        return input1Min;
    }

    public String getInput1Value() {
        return input1Value;
    }

    public String getPrimaryCurrency() {
        return primaryCurrency;
    }

    public String getTabLabel() {
        return tabLabel;
    }

    public String getTabName() {
        return tabName;
    }

    public String getText1Input1() {
        return text1Input1;
    }

    public String getText2Input1() {
        return text2Input1;
    }

    public String getText3Input1() {
        return text3Input1;
    }

    public String getText4Input1() {
        return text4Input1;
    }

    public String getTextStatus1() {
        return textStatus1;
    }

    public String getTextStatus2() {
        return textStatus2;
    }

    public String getTextStatus3() {
        return textStatus3;
    }

    public void setButton1Action(String button1Action) {
        this.button1Action = button1Action;
    }

    public void setButton1Flag(Integer button1Flag) {
        this.button1Flag = button1Flag;
    }

    public void setButton1Status(Integer button1Status) {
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

    public void setButton2Status(Integer button2Status) {
        this.button2Status = button2Status;
    }

    public void setButton2Text(String button2Text) {
        this.button2Text = button2Text;
    }

    public void setInput1Max(Float input1Max) {
        this.input1Max = input1Max;
    }

    public void setInput1Min(Float input1Min) {
        this.input1Min = input1Min;
    }

    public void setInput1Value(String input1Value) {
        this.input1Value = input1Value;
    }

    public void setPrimaryCurrency(String primaryCurrency) {
        this.primaryCurrency = primaryCurrency;
    }

    public void setTabLabel(String tabLabel) {
        this.tabLabel = tabLabel;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setText1Input1(String text1Input1) {
        this.text1Input1 = text1Input1;
    }

    public void setText2Input1(String text2Input1) {
        this.text2Input1 = text2Input1;
    }

    public void setText3Input1(String text3Input1) {
        this.text3Input1 = text3Input1;
    }

    public void setText4Input1(String text4Input1) {
        this.text4Input1 = text4Input1;
    }

    public void setTextStatus1(String textStatus1) {
        this.textStatus1 = textStatus1;
    }

    public void setTextStatus2(String textStatus2) {
        this.textStatus2 = textStatus2;
    }

    public void setTextStatus3(String textStatus3) {
        this.textStatus3 = textStatus3;
    }
}
