/*
 * Holds one element of a bill's payment_info list: an API error code with its text, and a nested
 * PayingInfo object that Gson fills from the paying_info key.
 */
package hr.gartania.bonbonapp.model.profile.bill;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentInfo {
    /**
     * Boxed Integer, null when api_error is absent, so a null check must come before any numeric
     * test.
     */
    @Expose
    @SerializedName("api_error")
    private Integer apiError;
    @Expose
    @SerializedName("paying_info")
    private PayingInfo payingInfo;
    @Expose
    @SerializedName("text_api_error")
    private String textApiError;


    public Integer getApiError() {
        return apiError;
    }

    public PayingInfo getPayingInfo() {
        return payingInfo;
    }

    public String getTextApiError() {
        return textApiError;
    }

    public void setApiError(Integer apiError) {
        this.apiError = apiError;
    }

    public void setPayingInfo(PayingInfo payingInfo) {
        this.payingInfo = payingInfo;
    }

    public void setTextApiError(String textApiError) {
        this.textApiError = textApiError;
    }
}
