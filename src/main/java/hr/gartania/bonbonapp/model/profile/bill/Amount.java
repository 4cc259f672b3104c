package hr.gartania.bonbonapp.model.profile.bill;

import e.c.c.v.a;
import e.c.c.v.c_2;

public class Amount {

    /**
     * paidFlag and partiallyPaidFlag are primitive ints, so a value that was never set reads as 0.
     * That cannot be told apart from an explicit 0.
     */
    @a
    @c_2("paid_flag")
    private int paidFlag;
    @a
    @c_2("partially_paid_flag")
    private int partiallyPaidFlag;
    /**
     * This is boxed and may be null. Unboxing a null value into a float throws
     * NullPointerException.
     */
    @a
    @c_2("sap_current_amount")
    private Float sapCurrentAmount;
    @a
    @c_2("sap_current_amount_display")
    private String sapCurrentAmountDisplay;
    @a
    @c_2("sap_paid_amount_display")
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
