/*
 * Models one entry of Multimedia's "packages" array, decoded by Gson with each field bound to its
 * snake_case JSON key. It combines display fields (three text strings, three string lists, an
 * image string, and button text, action and status), pricing and promotion fields, and flags held
 * as boxed Integers. None of the accessors validates or transforms a value. None of the three
 * string lists has a default, so each one is null until the JSON supplies it or a setter runs.
 */
package hr.gartania.bonbonapp.model.bpackage.multimedia;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Package {
    @Expose
    @SerializedName("active")
    private Integer active;
    @Expose
    @SerializedName("button_action")
    private String buttonAction;
    @Expose
    @SerializedName("button_flag")
    private Integer buttonFlag;
    @Expose
    @SerializedName("button_status")
    private String buttonStatus;
    @Expose
    @SerializedName("button_text")
    private String buttonText;
    /**
     * The image stays as the undecoded string from the "image_base64" key. Nothing in this class
     * turns it into bytes, so callers must decode it themselves.
     */
    @Expose
    @SerializedName("image_base64")
    private String imageBase64;
    @Expose
    @SerializedName("info_flag")
    private Integer infoFlag;
    /**
     * The sort number is only decoded here; this class does no sorting, so any ordering by this
     * value must happen where the list is used.
     */
    @Expose
    @SerializedName("package_item_sort_num")
    private Integer packageItemSortNum;
    @Expose
    @SerializedName("package_name")
    private String packageName;
    @Expose
    @SerializedName("package_type")
    private String packageType;
    /**
     * The price is a boxed whole number: a missing key gives null, and a fractional JSON value
     * such as 9.99 makes Gson throw instead of rounding.
     */
    @Expose
    @SerializedName("price")
    private Integer price;
    @Expose
    @SerializedName("promo_flag")
    private Integer promoFlag;
    @Expose
    @SerializedName("promo_text")
    private String promoText;
    @Expose
    @SerializedName("size")
    private String size;
    /**
     * statusFlag and statusText come from separate keys and are stored independently. No code here
     * keeps them consistent with each other or with buttonStatus.
     */
    @Expose
    @SerializedName("status_flag")
    private Integer statusFlag;
    @Expose
    @SerializedName("status_text")
    private String statusText;
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("text_2")
    private String text2;
    @Expose
    @SerializedName("text_3")
    private String text3;
    /**
     * The three lists start null rather than empty, so code iterating getTextArr, getText2Arr or
     * getText3Arr must check for null first when the response omits a key.
     */
    @Expose
    @SerializedName("text_arr")
    private List<String> textArr = null;
    @Expose
    @SerializedName("text_2_arr")
    private List<String> text2Arr = null;
    @Expose
    @SerializedName("text_3_arr")
    private List<String> text3Arr = null;
    @Expose
    @SerializedName("unit")
    private String unit;

    public Integer getActive() {
        return active;
    }

    public String getButtonAction() {
        return buttonAction;
    }

    public Integer getButtonFlag() {
        return buttonFlag;
    }

    public String getButtonStatus() {
        return buttonStatus;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public Integer getInfoFlag() {
        return infoFlag;
    }

    public Integer getPackageItemSortNum() {
        return packageItemSortNum;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageType() {
        return packageType;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getPromoFlag() {
        return promoFlag;
    }

    public String getPromoText() {
        return promoText;
    }

    public String getSize() {
        return size;
    }

    public Integer getStatusFlag() {
        return statusFlag;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getText() {
        return text;
    }

    public String getText2() {
        return text2;
    }

    public List<String> getText2Arr() {
        return text2Arr;
    }

    public String getText3() {
        return text3;
    }

    public List<String> getText3Arr() {
        return text3Arr;
    }

    /**
     * List getters return the stored list object itself, so a caller that modifies it also
     * modifies this Package.
     */
    public List<String> getTextArr() {
        return textArr;
    }

    public String getUnit() {
        return unit;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public void setButtonAction(String buttonAction) {
        this.buttonAction = buttonAction;
    }

    public void setButtonFlag(Integer buttonFlag) {
        this.buttonFlag = buttonFlag;
    }

    public void setButtonStatus(String buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public void setInfoFlag(Integer infoFlag) {
        this.infoFlag = infoFlag;
    }

    public void setPackageItemSortNum(Integer packageItemSortNum) {
        this.packageItemSortNum = packageItemSortNum;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setPromoFlag(Integer promoFlag) {
        this.promoFlag = promoFlag;
    }

    public void setPromoText(String promoText) {
        this.promoText = promoText;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStatusFlag(Integer statusFlag) {
        this.statusFlag = statusFlag;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    /**
     * List setters store the passed reference as is, including null, without copying it.
     */
    public void setText2Arr(List<String> text2Arr) {
        this.text2Arr = text2Arr;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }

    public void setText3Arr(List<String> text3Arr) {
        this.text3Arr = text3Arr;
    }

    public void setTextArr(List<String> textArr) {
        this.textArr = textArr;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
