/*
 * Holds the amount block of a bill as Gson reads it from JSON. Each field is bound to a snake_case
 * key through @SerializedName, and the plain getters and setters do no checking or conversion.
 */
package hr.gartania.bonbonapp.model.profile.bill;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Amount {

    /**
     * Primitive int, so a missing paid_flag key leaves 0, which cannot be told apart from an
     * explicit 0. The same holds for partiallyPaidFlag.
     */
    @Expose
    @SerializedName("paid_flag")
    private int paidFlag;
    @Expose
    @SerializedName("partially_paid_flag")
    private int partiallyPaidFlag;
    /**
     * Boxed Float stays null when the key is missing, so unboxing the getter result into a float
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("sap_current_amount")
    private Float sapCurrentAmount;
    @Expose
    @SerializedName("sap_current_amount_display")
    private String sapCurrentAmountDisplay;
    @Expose
    @SerializedName("sap_paid_amount_display")
    private String sapPaidAmountDisplay;

    public int getPaidFlag() {
        return paidFlag;
    }

    public int getPartiallyPaidFlag() {
        return partiallyPaidFlag;
    }

    public Float getSapCurrentAmount() {
        return sapCurrentAmount;
    }

    public String getSapCurrentAmountDisplay() {
        return sapCurrentAmountDisplay;
    }

    public String getSapPaidAmountDisplay() {
        return sapPaidAmountDisplay;
    }

    public void setPaidFlag(int paidFlag) {
        this.paidFlag = paidFlag;
    }

    public void setPartiallyPaidFlag(int partiallyPaidFlag) {
        this.partiallyPaidFlag = partiallyPaidFlag;
    }

    public void setSapCurrentAmount(Float sapCurrentAmount) {
        this.sapCurrentAmount = sapCurrentAmount;
    }

    public void setSapCurrentAmountDisplay(String sapCurrentAmountDisplay) {
        this.sapCurrentAmountDisplay = sapCurrentAmountDisplay;
    }

    public void setSapPaidAmountDisplay(String sapPaidAmountDisplay) {
        this.sapPaidAmountDisplay = sapPaidAmountDisplay;
    }
}
