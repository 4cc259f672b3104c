/*
 * Models one package option for Gson JSON binding. Each annotated field maps to the lowercase
 * underscore key named in its @SerializedName. The rest are unannotated fields for display and
 * selection state: needRefresh, order, the border and selection colours, the discount flags and
 * the alternative prices. Prices come in two parallel sets: the base values read from JSON, and
 * alternative values that only setters fill. The useAlterPrice switch picks which set getPrice,
 * getPriceSecondary, getPrice_discount and getTextPrice return. The no-arg constructor supplies
 * the defaults that stay in place for any JSON key that is absent.
 */
package hr.gartania.bonbonapp.model.profile.packageall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Option {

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
    @SerializedName("initial_flag")
    @Expose
    private Boolean initialFlag;
    @SerializedName("label_flag")
    @Expose
    private Boolean labelFlag;
    @SerializedName("label_text")
    @Expose
    private String labelText;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("package_discount_active")
    @Expose
    private Boolean packageDiscountActive;
    @SerializedName("package_group")
    @Expose
    private String packageGroup;
    @SerializedName("package_portofolio")
    @Expose
    private String packagePortofolio;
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
    @SerializedName("price_period")
    @Expose
    private String pricePeriod;
    /**
     * The field name keeps the underscore form of its key. It is reached through
     * getPrice_discount, which returns price_discount_alter instead while useAlterPrice is true.
     */
    @SerializedName("price_discount")
    @Expose
    private Float price_discount;
    @SerializedName("promo_flag")
    @Expose
    private Boolean promoFlag;
    @SerializedName("selected_flag")
    @Expose
    private Boolean selectedFlag;
    @SerializedName("short_name")
    @Expose
    private String shortName;
    @SerializedName("sticker_flag")
    @Expose
    private Boolean stickerFlag;
    @SerializedName("sticker_type")
    @Expose
    private String stickerType;
    @SerializedName("text_active")
    @Expose
    private String textActive;
    @SerializedName("text_package_discount")
    @Expose
    private String textPackageDiscount;
    @SerializedName("text_price")
    @Expose
    private String textPrice;
    private String textPrice_alter;
    @SerializedName("text_promo")
    @Expose
    private String textPromo;
    @SerializedName("text_sticker")
    @Expose
    private String textSticker;
    @SerializedName("text_value")
    @Expose
    private String textValue;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("value_flag")
    @Expose
    private Boolean valueFlag;
    /**
     * needRefresh starts true and order starts at 0. Only their setters change them afterwards, so
     * a freshly built Option always reports that it needs a refresh.
     */
    private Boolean needRefresh=true;
    private Integer order = 0;
    /**
     * Package-private, so classes in the same package can write it without the setter. It starts
     * false rather than null; isOnSelectDiscount below is a primitive and can never be null.
     */
    Boolean isFirstForDiscount = false;
    boolean isOnSelectDiscount = false;
    /**
     * Starts as an empty string. The JSON-bound textPackageDiscount, by contrast, stays null when
     * its key is missing.
     */
    private String textPackageDiscount2 = "";

    /**
     * Field initializers run first and this body runs after them, so these values win over any
     * initializer. JSON values bound afterwards replace them. priceSecondary becomes 0, so
     * getPriceSecondary returns 0 rather than null when price_secondary is absent and
     * useAlterPrice is off. All three alternative prices start null: switching useAlterPrice on
     * before setting them makes the price getters return null.
     */
    public Option() {
        priceSecondary = 0F;
        price_alter = null;
        price_secondary_alter = null;
        textActiveArr = null;
        textValueArr = null;
        textPriceArr = null;
        textPromoArr = null;
        selectChanged=true;
        price_discount_alter = null;
        component = null;
        borderColor = "";
        colorSelected = "";
        isBottomBorderVisible = false;
        useAlterPrice = false;
    }

    /**
     * Declared after the constructor, but it is still bound to the price_secondary key. When that
     * key is missing it keeps the 0 from the constructor.
     */
    @SerializedName("price_secondary")
    @Expose
    private Float priceSecondary;

    /**
     * Neither alternative price has JSON annotations, so they are filled only by setPrice_alter
     * and setPrice_secondary_alter. The getters read them only while useAlterPrice is true.
     */
    private Float price_alter;

    private Float price_secondary_alter;

    /**
     * The four list fields take JSON array keys of strings and stay null when a key is absent.
     * Their getters hand out the stored list itself, so changing the returned list changes this
     * Option.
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

    /**
     * Starts true from the constructor. Only setSelectChanged changes it.
     */
    private Boolean selectChanged;

    private Float price_discount_alter;

    /**
     * Decoded element by element into Component objects from the component array; stays null when
     * the key is missing.
     */
    @SerializedName("component")
    @Expose
    private List<Component> component = null;

    /**
     * borderColor and colorSelected are not bound to JSON and start as empty strings, not null.
     */
    private String borderColor;

    private String colorSelected;

    public Boolean getActiveFlag() {
        return activeFlag;
    }

    public String getBorderColor() {
        return borderColor;
    }

    /**
     * Reads isBottomBorderVisible, declared just below. It is false from the constructor and
     * becomes null only if the setter is given null.
     */
    public Boolean getBottomBorderVisible() {
        return isBottomBorderVisible;
    }

    private Boolean isBottomBorderVisible;

    public String getColorSelected() {
        return colorSelected;
    }

    public List<Component> getComponent() {
        return component;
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

    public Boolean getFirstForDiscount() {
        return isFirstForDiscount;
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

    public Boolean getInitialFlag() {
        return initialFlag;
    }

    public Boolean getLabelFlag() {
        return labelFlag;
    }

    public String getLabelText() {
        return labelText;
    }

    public String getName() {
        return name;
    }

    public Boolean getNeedRefresh() {
        return needRefresh;
    }

    public Integer getOrder() {
        return order;
    }

    public Boolean getPackageDiscountActive() {
        return packageDiscountActive;
    }

    public String getPackageGroup() {
        return packageGroup;
    }

    public String getPackagePortofolio() {
        return packagePortofolio;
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
     * Chooses between the two price sets on every call. With price 10 and price_alter 8, it
     * returns 8 while useAlterPrice is true and 10 once it is false. A null price_alter yields
     * null; there is no fallback to price.
     */
    public Float getPrice() {
        return useAlterPrice ? price_alter :price;
    }

    public Boolean getPriceFlag() {
        return priceFlag;
    }

    public String getPricePeriod() {
        return pricePeriod;
    }

    /**
     * Same switch as getPrice. With priceSecondary 0 from the constructor and
     * price_secondary_alter 5, it returns 5 only while useAlterPrice is true.
     */
    public Float getPriceSecondary() {
        return useAlterPrice ? price_secondary_alter :priceSecondary;
    }

    /**
     * Returns the alternative value whatever useAlterPrice says, so callers can inspect it while
     * the switch is off.
     */
    public Float getPrice_alter() {
        return price_alter;
    }

    /**
     * Returns price_discount_alter while useAlterPrice is true and price_discount otherwise.
     * Neither value is derived from the other.
     */
    public Float getPrice_discount() {
        return useAlterPrice ? price_discount_alter :price_discount;
    }

    public Float getPrice_discount_alter() {
        return price_discount_alter;
    }

    public Float getPrice_secondary_alter() {
        return price_secondary_alter;
    }

    public Boolean getPromoFlag() {
        return promoFlag;
    }


    public Boolean getSelectChanged() {
        return selectChanged;
    }

    public Boolean getSelectedFlag() {
        return selectedFlag;
    }

    public String getShortName() {
        return shortName;
    }

    public Boolean getStickerFlag() {
        return stickerFlag;
    }

    public String getStickerType() {
        return stickerType;
    }

    public String getTextActive() {
        return textActive;
    }

    public List<String> getTextActiveArr() {
        return textActiveArr;
    }

    public String getTextPackageDiscount() {
        return textPackageDiscount;
    }

    public String getTextPackageDiscount2() {
        return textPackageDiscount2;
    }

    /**
     * Returns textPrice_alter while useAlterPrice is true and textPrice otherwise. The text is not
     * computed from the numeric price.
     */
    public String getTextPrice() {
        return useAlterPrice ? textPrice_alter :textPrice;
    }

    public List<String> getTextPriceArr() {
        return textPriceArr;
    }

    public String getTextPrice_alter() {
        return textPrice_alter;
    }

    public String getTextPromo() {
        return textPromo;
    }

    public List<String> getTextPromoArr() {
        return textPromoArr;
    }

    public String getTextSticker() {
        return textSticker;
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

    public Boolean getValueFlag() {
        return valueFlag;
    }

    public boolean isOnSelectDiscount() {
        return isOnSelectDiscount;
    }

    public boolean isUseAlterPrice() {
        return useAlterPrice;
    }

    public void setActiveFlag(Boolean activeFlag) {
        this.activeFlag = activeFlag;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setBottomBorderVisible(Boolean bottomBorderVisible) {
        isBottomBorderVisible = bottomBorderVisible;
    }

    public void setColorSelected(String colorSelected) {
        this.colorSelected = colorSelected;
    }

    public void setComponent(List<Component> component) {
        this.component = component;
    }
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDeactivationFlag(Boolean deactivationFlag) {
        this.deactivationFlag = deactivationFlag; }

    public void setDescription(String description) {
        this.description = description;
    }
    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }
    public void setFirstForDiscount(Boolean firstForDiscount) {
        isFirstForDiscount = firstForDiscount;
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
    public void setInitialFlag(Boolean initialFlag) {
        this.initialFlag = initialFlag;
    }
    public void setLabelFlag(Boolean labelFlag) {
        this.labelFlag = labelFlag;
    }
    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setNeedRefresh(Boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
    public void setOnSelectDiscount(boolean onSelectDiscount) {
        isOnSelectDiscount = onSelectDiscount;
    }
    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setPackageDiscountActive(Boolean packageDiscountActive) {
        this.packageDiscountActive = packageDiscountActive;
    }

    public void setPackageGroup(String packageGroup) {
        this.packageGroup = packageGroup;
    }

    public void setPackagePortofolio(String packagePortofolio) {
        this.packagePortofolio = packagePortofolio;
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

    /**
     * Writes only the base price. While useAlterPrice is true, getPrice keeps returning
     * price_alter, so this value shows up only after the switch is turned off.
     */
    public void setPrice(Float price) {
        this.price = price;
    }

    public void setPriceFlag(Boolean priceFlag) {
        this.priceFlag = priceFlag;
    }

    public void setPricePeriod(String pricePeriod) {
        this.pricePeriod = pricePeriod;
    }

    public void setPriceSecondary(Float priceSecondary) {
        this.priceSecondary = priceSecondary;
    }

    /**
     * Writes only the alternative price. getPrice returns it only while useAlterPrice is true.
     */
    public void setPrice_alter(Float price_alter) {
        this.price_alter = price_alter;
    }

    public void setPrice_discount(Float price_discount) {
        this.price_discount = price_discount;
    }

    public void setPrice_discount_alter(Float price_discount_alter) {
        this.price_discount_alter = price_discount_alter;
    }

    public void setPrice_secondary_alter(Float price_secondary_alter) {
        this.price_secondary_alter = price_secondary_alter;
    }

    public void setPromoFlag(Boolean promoFlag) {
        this.promoFlag = promoFlag;
    }

    public void setSelectChanged(Boolean selectChanged) {
        this.selectChanged = selectChanged;
    }

    public void setSelectedFlag(Boolean selectedFlag) {
        this.selectedFlag = selectedFlag;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setStickerFlag(Boolean stickerFlag) {
        this.stickerFlag = stickerFlag;
    }

    public void setStickerType(String stickerType) {
        this.stickerType = stickerType;
    }

    public void setTextActive(String textActive) {
        this.textActive = textActive;
    }

    public void setTextActiveArr(List<String> textActiveArr) {
        this.textActiveArr = textActiveArr;
    }

    public void setTextPackageDiscount(String textPackageDiscount) {
        this.textPackageDiscount = textPackageDiscount;
    }
    public void setTextPackageDiscount2(String textPackageDiscount2) {
        this.textPackageDiscount2 = textPackageDiscount2;
    }

    public void setTextPrice(String textPrice) {
        this.textPrice = textPrice;
    }

    public void setTextPriceArr(List<String> textPriceArr) {
        this.textPriceArr = textPriceArr;
    }

    public void setTextPrice_alter(String textPrice_alter) {
        this.textPrice_alter = textPrice_alter;
    }

    public void setTextPromo(String textPromo) {
        this.textPromo = textPromo;
    }

    public void setTextPromoArr(List<String> textPromoArr) {
        this.textPromoArr = textPromoArr;
    }

    public void setTextSticker(String textSticker) {
        this.textSticker = textSticker;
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
     * A single package-private switch shared by getPrice, getPriceSecondary, getPrice_discount and
     * getTextPrice. It has no JSON annotations and starts false.
     */
    boolean useAlterPrice;

    /**
     * Flipping it changes what all four getters return at once. No value is copied between the
     * base and alternative fields.
     */
    public void setUseAlterPrice(boolean useAlterPrice) { this.useAlterPrice = useAlterPrice; }

    public void setValueFlag(Boolean valueFlag) {
        this.valueFlag = valueFlag;
    }

}
