/*
 * Top-level Pay response as Gson reads it: a Status, a user_hash_code string, a nested Data object
 * and a form_error string.
 */
package hr.gartania.bonbonapp.model.pay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hr.gartania.bonbonapp.model.Status;

public class Pay {

    @SerializedName("status")
    @Expose
    private Status status;
    @SerializedName("user_hash_code")
    @Expose
    private String userHashCode;
    /**
     * The whole "data" JSON object is parsed into Data by the same Gson rules. When the key is
     * missing getData() returns null, so check for null before reading from it.
     */
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("form_error")
    @Expose
    private String formError;


    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getUserHashCode() {
        return userHashCode;
    }

    public void setUserHashCode(String userHashCode) {
        this.userHashCode = userHashCode;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getFormError() {
        return formError;
    }

    public void setFormError(String formError) {
        this.formError = formError;
    }

}
