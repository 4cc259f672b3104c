/*
 * Holds the reply to a top-up purchase as Gson reads it: a hash_code string, a Status and a url
 * string.
 */
package hr.gartania.bonbonapp.model.buytopup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hr.gartania.bonbonapp.model.Status;

public class BuyTopupBuy {

    /**
     * This field and getHashCode() only carry the JSON value. They do not override
     * Object.hashCode(), so hashing and equality for this class stay identity-based.
     */
    @SerializedName("hash_code")
    @Expose
    private String hashCode;
    @SerializedName("status")
    @Expose
    private Status status;
    @SerializedName("url")
    @Expose
    private String url;

    public String getHashCode() {
        return hashCode;
    }

    public void setHashCode(String hashCode) {
        this.hashCode = hashCode;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
