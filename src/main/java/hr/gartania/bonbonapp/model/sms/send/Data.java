/*
 * Gson model for the nested data object of the send reply: two string identifiers and two
 * integers, each bound to a snake_case JSON key by @SerializedName and kept by @Expose when Gson
 * is built to skip unannotated fields. Plain getters and setters expose the four fields without
 * any checks.
 */
package hr.gartania.bonbonapp.model.sms.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Ids of a sent message, echoed to /sms/delivered-status, and how often and how many seconds
 * apart its delivery is checked.
 */
public class Data {

    /**
     * The JSON key differs from the field name, so renaming the field is harmless but changing the
     * annotation value breaks the mapping.
     */
    @Expose
    @SerializedName("sms_nivas_id")
    private String smsNivasId;

    @Expose
    @SerializedName("sms_reference_code")
    private String smsReferenceCode;

    /**
     * A reply without this key leaves the int at 0, so a caller looping this many times makes no
     * delivery check at all.
     */
    @Expose
    @SerializedName("delivery_check_request_number")
    private int deliveryCheckRequestNumber;

    /**
     * Like the count, this falls back to 0 when the key is absent.
     */
    @Expose
    @SerializedName("delivery_check_request_wait_time")
    private int deliveryCheckRequestWaitTime;

    public String getSmsNivasId() {
        return smsNivasId;
    }

    public void setSmsNivasId(String smsNivasId) {
        this.smsNivasId = smsNivasId;
    }

    public String getSmsReferenceCode() {
        return smsReferenceCode;
    }

    public void setSmsReferenceCode(String smsReferenceCode) {
        this.smsReferenceCode = smsReferenceCode;
    }

    public int getDeliveryCheckRequestNumber() {
        return deliveryCheckRequestNumber;
    }

    public void setDeliveryCheckRequestNumber(int deliveryCheckRequestNumber) {
        this.deliveryCheckRequestNumber = deliveryCheckRequestNumber;
    }

    public int getDeliveryCheckRequestWaitTime() {
        return deliveryCheckRequestWaitTime;
    }

    public void setDeliveryCheckRequestWaitTime(int deliveryCheckRequestWaitTime) {
        this.deliveryCheckRequestWaitTime = deliveryCheckRequestWaitTime;
    }
}
