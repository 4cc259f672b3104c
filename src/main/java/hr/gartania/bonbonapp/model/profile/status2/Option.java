/*
 * Describes one entry that Gson builds from a JSON object, bundling scalar values, a Button0 under
 * button_0, lists of Info and ProgressBar objects, and plain string arrays. Most fields carry
 * @SerializedName keys and start null, so an absent key reads back as null through its getter.
 * Five fields (banner, bitmap, type, header and icon) have no @SerializedName; they have setters
 * of their own, and Gson would only match them by their field names. There is no logic beyond
 * plain getters and setters, so any derived state must be set by the caller.
 */
package hr.gartania.bonbonapp.model.profile.status2;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hr.gartania.bonbonapp.model.profile.packageall.PackageBanner;

import java.util.List;

public class Option {

    /**
     * Boolean rather than boolean, so an absent active_flag key gives null, and unboxing it in a
     * condition throws NullPointerException. The same holds for every Boolean flag below.
     */
    @SerializedName("active_flag")
    @Expose
    private Boolean activeFlag;
    @SerializedName("button_0")
    @Expose
    private Button0 button0;
    /**
     * Read as an Integer. A JSON value with a fraction, such as 2.5, makes Gson fail with a
     * JsonSyntaxException rather than round it.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("deactivation_flag")
    @Expose
    private Boolean deactivationFlag;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Kept as the raw JSON string. No date parsing happens here, so any format check is up to the
     * caller.
     */
    @SerializedName("expiration_date")
    @Expose
    private String expirationDate;
    @SerializedName("image_flag")
    @Expose
    private Boolean imageFlag;
    @SerializedName("image_large_url")
    @Expose
    private String imageLargeUrl;
    @SerializedName("image_small_url")
    @Expose
    private String imageSmallUrl;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("index")
    @Expose
    private Integer index;
    /**
     * Each element is an Info built from one object of the JSON array. The list stays null when
     * the key is absent.
     */
    @SerializedName("info")
    @Expose
    private List<Info> info = null;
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
    /**
     * Parsed into a 32-bit float, so a JSON price such as 19.99 is stored as the nearest float
     * value, not exactly 19.99.
     */
    @SerializedName("price")
    @Expose
    private Float price;
    @SerializedName("price_flag")
    @Expose
    private Boolean priceFlag;
    /**
     * Each element maps one object of the progress_bar array to a ProgressBar, in the order of the
     * JSON array.
     */
    @SerializedName("progress_bar")
    @Expose
    private List<ProgressBar> progressBar = null;
    @SerializedName("promo_flag")
    @Expose
    private Boolean promoFlag;
    @SerializedName("text_price")
    @Expose
    private String textPrice;
    /**
     * text_price_arr and text_promo_arr are JSON arrays of strings kept beside the single
     * text_price and text_promo strings. Gson fills each one independently, so one may be present
     * while the other is null.
     */
    @SerializedName("text_price_arr")
    @Expose
    private List<String> textPriceArr = null;
    @SerializedName("text_promo")
    @Expose
    private String textPromo;
    @SerializedName("text_promo_arr")
    @Expose
    private List<String> textPromoArr = null;

    private PackageBanner banner;

    @Expose
    private Bitmap bitmap;

    /**
     * Primitive int with no annotation, so it reads 0 until setType is called and can never be
     * null.
     */
    private int type;

    /**
     * Starts as an empty string rather than null. Because Gson runs the default constructor, the
     * initializer holds unless a matching key or setHeader changes it, and setHeader(null) can
     * still make getHeader return null.
     */
    private String header = "";

    /**
     * Like header, defaults to an empty string, so getIcon returns "" rather than null until
     * something sets it.
     */
    private String icon = "";

    public Boolean getActiveFlag() {
        return activeFlag;
    }

    public PackageBanner getBanner() {
        return banner;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Button0 getButton0() {
        return button0;
    }

    public Integer getCode() {
        return code;
    }

    public String getColor() {
        return color;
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

    public String getHeader() {
        return header;
    }

    public String getIcon() {
        return icon;
    }

    public Boolean getImageFlag() {
        return imageFlag;
    }

    public String getImageLargeUrl() {
        return imageLargeUrl;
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

    public List<Info> getInfo() {
        return info;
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

    public Float getPrice() {
        return price;
    }

    public Boolean getPriceFlag() {
        return priceFlag;
    }

    public List<ProgressBar> getProgressBar() {
        return progressBar;
    }

    public Boolean getPromoFlag() {
        return promoFlag;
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

    public int getType() {
        return type;
    }

    public void setActiveFlag(Boolean activeFlag) {
        this.activeFlag = activeFlag;
    }

    public void setBanner(PackageBanner banner) {
        this.banner = banner;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setButton0(Button0 button0) {
        this.button0 = button0;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setColor(String color) {
        this.color = color;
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

    public void setHeader(String header) {
        this.header = header;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImageFlag(Boolean imageFlag) {
        this.imageFlag = imageFlag;
    }

    public void setImageLargeUrl(String imageLargeUrl) {
        this.imageLargeUrl = imageLargeUrl;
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

    /**
     * Stores the caller's list itself, so later changes to that list show through getInfo. The
     * same holds for the other list setters.
     */
    public void setInfo(List<Info> info) {
        this.info = info;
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

    public void setProgressBar(List<ProgressBar> progressBar) {
        this.progressBar = progressBar;
    }

    public void setPromoFlag(Boolean promoFlag) {
        this.promoFlag = promoFlag;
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

    public void setType(int type) {
        this.type = type;
    }
}
