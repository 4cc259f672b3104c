/*
 * Models a package option for Gson JSON binding, with each annotated field tied to the key in its
 * @SerializedName. It carries a smaller set of keys than Option, adds an integer value and an
 * android Bitmap, and keeps a single price set with no alternative switch. There is no explicit
 * constructor, so every field not supplied by JSON or a setter stays null.
 */
package hr.gartania.bonbonapp.model.profile.packageall;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Option_ {

    @SerializedName("active_flag")
    @Expose
    private Boolean activeFlag;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("deactivation_flag")
    @Expose
    private Boolean deactivationFlag;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("expiration_date")
    @Expose
    private String expirationDate;
    @SerializedName("image_flag")
    @Expose
    private Boolean imageFlag;
    @SerializedName("image_small_url")
    @Expose
    private String imageSmallUrl;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("index")
    @Expose
    private Integer index;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("package_group")
    @Expose
    private String packageGroup;
    @SerializedName("package_size")
    @Expose
    private String packageSize;
    @SerializedName("package_type")
    @Expose
    private String packageType;
    @SerializedName("period")
    @Expose
    private String period;
    @SerializedName("price")
    @Expose
    private Float price;
    @SerializedName("price_flag")
    @Expose
    private Boolean priceFlag;
    @SerializedName("promo_flag")
    @Expose
    private Boolean promoFlag;
    @SerializedName("selected_flag")
    @Expose
    private Boolean selectedFlag;
    @SerializedName("text_active")
    @Expose
    private String textActive;
    @SerializedName("text_price")
    @Expose
    private String textPrice;
    @SerializedName("text_promo")
    @Expose
    private String textPromo;
    @SerializedName("text_value")
    @Expose
    private String textValue;
    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * An integer value bound to the value key; Option declares no such field. getValue returns
     * null when the key is missing.
     */
    @SerializedName("value")
    @Expose
    private Integer value;
    @SerializedName("value_flag")
    @Expose
    private Boolean valueFlag;
    /**
     * The four string lists stay null when their array keys are absent. Their getters return the
     * stored list itself, not a copy.
     */
    @SerializedName("text_active_arr")
    @Expose
    private List<String> textActiveArr = null;
    @SerializedName("text_value_arr")
    @Expose
    private List<String> textValueArr = null;
    @SerializedName("text_price_arr")
    @Expose
    private List<String> textPriceArr = null;
    @SerializedName("text_promo_arr")
    @Expose
    private List<String> textPromoArr = null;
    @Expose
    private Bitmap bitmap;

    public Boolean getActiveFlag() {
        return activeFlag;
    }

    /**
     * Returns null until setBitmap has been called or a bitmap key has been bound.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getCurrency() {
        return currency;
    }

    public Boolean getDeactivationFlag() {
        return deactivationFlag;
    }

    public String getDescription() {
        return description;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public Boolean getImageFlag() {
        return imageFlag;
    }

    public String getImageSmallUrl() {
        return imageSmallUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getPackageGroup() {
        return packageGroup;
    }

    public String getPackageSize() {
        return packageSize;
    }

    public String getPackageType() {
        return packageType;
    }

    public String getPeriod() {
        return period;
    }

    /**
     * Returns the stored price as is. Unlike Option there is no alternative price, so what
     * setPrice writes is exactly what comes back.
     */
    public Float getPrice() {
        return price;
    }

    public Boolean getPriceFlag() {
        return priceFlag;
    }

    public Boolean getPromoFlag() {
        return promoFlag;
    }

    public Boolean getSelectedFlag() {
        return selectedFlag;
    }

    public String getTextActive() {
        return textActive;
    }

    public List<String> getTextActiveArr() {
        return textActiveArr;
    }

    public String getTextPrice() {
        return textPrice;
    }

    public List<String> getTextPriceArr() {
        return textPriceArr;
    }

    public String getTextPromo() {
        return textPromo;
    }

    public List<String> getTextPromoArr() {
        return textPromoArr;
    }

    public String getTextValue() {
        return textValue;
    }

    public List<String> getTextValueArr() {
        return textValueArr;
    }

    public String getUnit() {
        return unit;
    }

    public Integer getValue() {
        return value;
    }

    public Boolean getValueFlag() {
        return valueFlag;
    }

    public void setActiveFlag(Boolean activeFlag) {
        this.activeFlag = activeFlag;
    }

    /**
     * Stores the Bitmap reference it is given; the image data is not duplicated here.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDeactivationFlag(Boolean deactivationFlag) {
        this.deactivationFlag = deactivationFlag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setImageFlag(Boolean imageFlag) {
        this.imageFlag = imageFlag;
    }

    public void setImageSmallUrl(String imageSmallUrl) {
        this.imageSmallUrl = imageSmallUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageGroup(String packageGroup) {
        this.packageGroup = packageGroup;
    }

    public void setPackageSize(String packageSize) {
        this.packageSize = packageSize;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public void setPriceFlag(Boolean priceFlag) {
        this.priceFlag = priceFlag;
    }

    public void setPromoFlag(Boolean promoFlag) {
        this.promoFlag = promoFlag;
    }

    public void setSelectedFlag(Boolean selectedFlag) {
        this.selectedFlag = selectedFlag;
    }

    public void setTextActive(String textActive) {
        this.textActive = textActive;
    }

    public void setTextActiveArr(List<String> textActiveArr) {
        this.textActiveArr = textActiveArr;
    }

    public void setTextPrice(String textPrice) {
        this.textPrice = textPrice;
    }

    public void setTextPriceArr(List<String> textPriceArr) {
        this.textPriceArr = textPriceArr;
    }

    public void setTextPromo(String textPromo) {
        this.textPromo = textPromo;
    }

    public void setTextPromoArr(List<String> textPromoArr) {
        this.textPromoArr = textPromoArr;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    public void setTextValueArr(List<String> textValueArr) {
        this.textValueArr = textValueArr;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Replaces the integer bound from the value key. Passing null makes getValue return null.
     */
    public void setValue(Integer value) {
        this.value = value;
    }

    public void setValueFlag(Boolean valueFlag) {
        this.valueFlag = valueFlag;
    }

}
