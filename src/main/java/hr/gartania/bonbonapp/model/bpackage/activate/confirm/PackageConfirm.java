/*
 * Models a confirmation response read from JSON by Gson. It combines a status object, two buttons
 * each described by an action, a flag and a text, a list of Pill entries, free texts and price
 * data. Every field in the double-price group has an initializer, so a response that omits that
 * group reads as single-price: showDoublePrice is false, the secondary total is 0 and the currency
 * and warning strings are empty. The button, text, status and totalPrice fields have no defaults
 * and are null when their keys are missing. Getters return the stored objects and list directly,
 * not copies.
 */
package hr.gartania.bonbonapp.model.bpackage.activate.confirm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hr.gartania.bonbonapp.model.Status;

import java.util.ArrayList;
import java.util.List;

public class PackageConfirm {

    @SerializedName("button_1_action")
    @Expose
    private String button1Action;
    /**
     * Boxed Integer flag for the first button. It is null when button_1_flag is missing, so
     * unboxing it without a check can throw, and the same holds for button2Flag.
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
    @SerializedName("pills")
    @Expose
    private List<Pill> pills = new ArrayList<>();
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
    @SerializedName("total_price")
    @Expose
    private Float totalPrice;

    @SerializedName("show_double_price")
    @Expose
    private Boolean showDoublePrice = false;
    @SerializedName("total_price_secondary")
    @Expose
    private Float totalPriceSecondary = 0f;
    @SerializedName("primary_currency")
    @Expose
    private String primaryCurrency = "";
    @SerializedName("secondary_currency")
    @Expose
    private String secondaryCurrency = "";
    @SerializedName("warning_text_currency")
    @Expose
    private String warningTextCurrency = "";
    @SerializedName("warning_text_discount")
    @Expose
    private String warningTextDiscount = "";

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

    public List<Pill> getPills() {
        return pills;
    }

    public String getPrimaryCurrency() {
        return primaryCurrency;
    }

    public String getSecondaryCurrency() {
        return secondaryCurrency;
    }

    public Boolean getShowDoublePrice() {
        return showDoublePrice;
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

    public Float getTotalPriceSecondary() {
        return totalPriceSecondary;
    }

    public String getWarningTextCurrency() {
        return warningTextCurrency;
    }

    public String getWarningTextDiscount() {
        return warningTextDiscount;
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

    public void setPills(List<Pill> pills) {
        this.pills = pills;
    }

    public void setPrimaryCurrency(String primaryCurrency) {
        this.primaryCurrency = primaryCurrency;
    }

    public void setSecondaryCurrency(String secondaryCurrency) {
        this.secondaryCurrency = secondaryCurrency;
    }

    public void setShowDoublePrice(Boolean showDoublePrice) {
        this.showDoublePrice = showDoublePrice;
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

    public void setTotalPriceSecondary(Float totalPriceSecondary) {
        this.totalPriceSecondary = totalPriceSecondary;
    }

    public void setWarningTextCurrency(String warningTextCurrency) {
        this.warningTextCurrency = warningTextCurrency;
    }

    public void setWarningTextDiscount(String warningTextDiscount) {
        this.warningTextDiscount = warningTextDiscount;
    }
}
