package hr.gartania.bonbonapp.model.profile.bill;

import e.c.c.v.a;
import e.c.c.v.c_2;

public class PaymentInfo {
    /**
     * apiError is boxed and may be null. Unboxing a null value throws NullPointerException, so
     * check it before comparing with an int.
     */
    @a
    @c_2("api_error")
    private Integer apiError;
    @a
    @c_2("paying_info")
    private PayingInfo payingInfo;
    @a
    @c_2("text_api_error")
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
