/*
 * Holds a top-up listing response as Gson reads it: a list of entries, a primary_currency string
 * and a Status.
 */
package hr.gartania.bonbonapp.model.buytopup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hr.gartania.bonbonapp.model.Status;

public class BuyTopup {

    /**
     * java.util.List is not imported, so the simple name List resolves to a type in this package,
     * and the outer list must be written fully qualified. The field starts null, so an absent
     * "list" key makes getList() return null.
     */
    @SerializedName("list")
    @Expose
    private java.util.List<List> list = null;
    @SerializedName("primary_currency")
    @Expose
    private String primaryCurrency;
    @SerializedName("status")
    @Expose
    private Status status;

    public java.util.List<List> getList() {
        return list;
    }

    public void setList(java.util.List<List> list) {
        this.list = list;
    }

    public String getPrimaryCurrency() {
        return primaryCurrency;
    }

    public void setPrimaryCurrency(String primaryCurrency) {
        this.primaryCurrency = primaryCurrency;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

}
