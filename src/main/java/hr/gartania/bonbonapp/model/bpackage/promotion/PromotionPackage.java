/*
 * Holds one promotion package entry as Gson deserializes it from JSON, with each field bound to a
 * snake_case key through @SerializedName. The getters and setters only read and write fields, with
 * no validation or defaulting. Promotions keeps these objects in its packages list. @Expose on
 * every field matters only when the Gson instance is built to skip fields that lack it, and then
 * every field here still takes part.
 */
package hr.gartania.bonbonapp.model.bpackage.promotion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromotionPackage {

    /**
     * The numeric flags and price use Integer rather than int, so a key missing from the JSON
     * leaves the field null. Comparing such a field with an int, as in getActive() == 1,
     * auto-unboxes it and throws NullPointerException.
     */
    @SerializedName("active")
    @Expose
    private Integer active;
    @SerializedName("button_flag")
    @Expose
    private Integer buttonFlag;
    @SerializedName("button_text")
    @Expose
    private String buttonText;
    @SerializedName("info_flag")
    @Expose
    private Integer infoFlag;
    @SerializedName("package_name")
    @Expose
    private String packageName;
    @SerializedName("package_type")
    @Expose
    private String packageType;
    /**
     * Gson reads an Integer as an exact int, so a JSON value with a fraction such as 9.5 fails
     * parsing with JsonSyntaxException instead of being rounded.
     */
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("promo_flag")
    @Expose
    private Integer promoFlag;
    @SerializedName("promo_text")
    @Expose
    private String promoText;
    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("status_flag")
    @Expose
    private Integer statusFlag;
    @SerializedName("status_text")
    @Expose
    private String statusText;
    @SerializedName("text")
    @Expose
    private String text;
    /**
     * Only the first text key has no suffix ("text", then "text_2" and "text_3"), so a rename must
     * keep "text" and not change it to "text_1".
     */
    @SerializedName("text_2")
    @Expose
    private String text2;
    @SerializedName("text_3")
    @Expose
    private String text3;
    @SerializedName("unit")
    @Expose
    private String unit;

    /**
     * Getters return stored values as they are, including null, and setters overwrite without
     * checks, so callers handle any defaulting.
     */
    public Integer getActive() {
        return active;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public Integer getButtonFlag() {
        return buttonFlag;
    }

    public void setButtonFlag(Integer buttonFlag) {
        this.buttonFlag = buttonFlag;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public Integer getInfoFlag() {
        return infoFlag;
    }

    public void setInfoFlag(Integer infoFlag) {
        this.infoFlag = infoFlag;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getPromoFlag() {
        return promoFlag;
    }

    public void setPromoFlag(Integer promoFlag) {
        this.promoFlag = promoFlag;
    }

    public String getPromoText() {
        return promoText;
    }

    public void setPromoText(String promoText) {
        this.promoText = promoText;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public Integer getStatusFlag() {
        return statusFlag;
    }

    public void setStatusFlag(Integer statusFlag) {
        this.statusFlag = statusFlag;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getText3() {
        return text3;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
