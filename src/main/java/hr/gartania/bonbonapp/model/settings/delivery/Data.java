/*
 * Gson fills the seven address fields by key, all as Strings with no defaults, so each key the
 * reply leaves out stays null. Being text, values keep their exact form: a house number such as
 * "12a" or a postal code with a leading zero would not survive an int.
 */
package hr.gartania.bonbonapp.model.settings.delivery;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Bill delivery address. The keys are the ones bill/set-delivery-address sends back.
 */
public class Data {

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("house_number")
    private String houseNumber;

    /**
     * Kept as text, so a leading 0 or a + prefix reaches the screen unchanged.
     */
    @Expose
    @SerializedName("phone_number")
    private String phoneNumber;

    @Expose
    @SerializedName("postal_code")
    private String postalCode;

    /**
     * Post office and postal code are separate keys; nothing here checks that they match.
     */
    @Expose
    @SerializedName("post_office")
    private String postOffice;

    @Expose
    @SerializedName("remark")
    private String remark;

    @Expose
    @SerializedName("street")
    private String street;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getPostOffice() {
        return postOffice;
    }

    public void setPostOffice(String postOffice) {
        this.postOffice = postOffice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
