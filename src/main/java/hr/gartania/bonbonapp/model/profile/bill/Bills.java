/*
 * Wraps the bill list for one msisdn. Gson fills the list of Bill objects together with the ebill
 * link flag and text, the primary currency and a Status object, and callers read them back through
 * the getters.
 */
package hr.gartania.bonbonapp.model.profile.bill;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hr.gartania.bonbonapp.model.Status;

import java.util.ArrayList;
import java.util.List;

public class Bills {

    /**
     * Starts as an empty ArrayList because Gson calls the implicit no-arg constructor, so a
     * response without the bill key yields an empty list. An explicit JSON null, or setBill(null),
     * replaces it with null.
     */
    @Expose
    @SerializedName("bill")
    private List<Bill> bill = new ArrayList<>();
    /**
     * Boxed Integer, null when the key is missing.
     */
    @Expose
    @SerializedName("ebill_link_flag")
    private Integer ebillLinkFlag;
    @Expose
    @SerializedName("ebill_link_text")
    private String ebillLinkText;
    @Expose
    @SerializedName("msisdn")
    private String msisdn;
    @Expose
    @SerializedName("primary_currency")
    private String primaryCurrency;
    @Expose
    @SerializedName("status")
    private Status status;

    public List<Bill> getBill() {
        return bill;
    }

    public Integer getEbillLinkFlag() {
        return ebillLinkFlag;
    }

    public String getEbillLinkText() {
        return ebillLinkText;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getPrimaryCurrency() {
        return primaryCurrency;
    }

    public Status getStatus() {
        return status;
    }

    public void setBill(List<Bill> bill) {
        this.bill = bill;
    }

    public void setEbillLinkFlag(Integer ebillLinkFlag) {
        this.ebillLinkFlag = ebillLinkFlag;
    }

    public void setEbillLinkText(String ebillLinkText) {
        this.ebillLinkText = ebillLinkText;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setPrimaryCurrency(String primaryCurrency) {
        this.primaryCurrency = primaryCurrency;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
