/*
 * Carries one JSON object describing a package item, which Gson fills from the snake_case keys
 * named in each @SerializedName. It holds mostly String fields, plus a Float price, an Integer
 * value, two Boolean flags and two string lists. Every accessor is a direct pass-through, so the
 * class adds no formatting, defaults or checks, and any turning of price or value into text
 * happens outside it. Gson writes the fields reflectively, so the setters matter only to code that
 * builds or edits a Component by hand.
 */
package hr.gartania.bonbonapp.model.profile.packageall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Component {

    @SerializedName("basic_type")
    @Expose
    private String basicType;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("package_group")
    @Expose
    private String packageGroup;
    /**
     * Gson matches keys character for character, so the annotation must keep package_portofolio
     * exactly as the JSON sends it, or this field stays null on every parse.
     */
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
    /**
     * price is a boxed Float, so a missing or null price yields null rather than 0, and unboxing
     * it in arithmetic throws NullPointerException.
     */
    @SerializedName("price")
    @Expose
    private Float price;
    /**
     * This flag, like valueFlag, is a nullable Boolean that Gson leaves null when its key is
     * absent, so test it with Boolean.TRUE.equals rather than unboxing it.
     */
    @SerializedName("price_flag")
    @Expose
    private Boolean priceFlag;
    @SerializedName("set_type")
    @Expose
    private String setType;
    @SerializedName("text_price")
    @Expose
    private String textPrice;
    @SerializedName("text_value")
    @Expose
    private String textValue;
    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * The Integer value is nullable in the same way as price; the unit and text_value strings sit
     * beside it in the JSON, but nothing here ties them to the number.
     */
    @SerializedName("value")
    @Expose
    private Integer value;
    @SerializedName("value_flag")
    @Expose
    private Boolean valueFlag;
    /**
     * Both list fields start null and stay null when their keys are absent, since Gson only
     * assigns a list when it reads one. The getters return the same list instance that Gson built,
     * so edits made through them change this object.
     */
    @SerializedName("text_value_arr")
    @Expose
    private List<String> textValueArr = null;
    @SerializedName("text_price_arr")
    @Expose
    private List<String> textPriceArr = null;

    public String getBasicType() {
        return basicType;
    }

    public String getColor() {
        return color;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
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

    public Float getPrice() {
        return price;
    }

    public Boolean getPriceFlag() {
        return priceFlag;
    }

    public String getSetType() {
        return setType;
    }

    public String getTextPrice() {
        return textPrice;
    }

    public List<String> getTextPriceArr() {
        return textPriceArr;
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

    public void setBasicType(String basicType) {
        this.basicType = basicType;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setPrice(Float price) {
        this.price = price;
    }

    public void setPriceFlag(Boolean priceFlag) {
        this.priceFlag = priceFlag;
    }

    public void setSetType(String setType) {
        this.setType = setType;
    }

    public void setTextPrice(String textPrice) {
        this.textPrice = textPrice;
    }

    public void setTextPriceArr(List<String> textPriceArr) {
        this.textPriceArr = textPriceArr;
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

    public void setValue(Integer value) {
        this.value = value;
    }

    public void setValueFlag(Boolean valueFlag) {
        this.valueFlag = valueFlag;
    }

}
