/*
 * Top-level Gson model of a packages response: status, user hash, message, an optional banner,
 * activation info, a discount map kept as raw JSON, currency labels, and lists of packages,
 * promotions and select events. Annotated fields are filled from the JSON keys named in
 * @SerializedName. codesMap and isDiscontSet have no Gson annotations and hold whatever their
 * setters put in. Accessors return the stored references without copying or validation.
 */
package hr.gartania.bonbonapp.model.profile.packageall;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hr.gartania.bonbonapp.model.Status;

import java.util.List;
import java.util.Map;

public class Packageall {
    @Expose
    @SerializedName("status")
    private Status status;
    @Expose
    @SerializedName("user_hash_code")
    private String userHashCode;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("banner")
    private PackageBanner banner;
    @Expose
    @SerializedName("can_activate")
    private CanActivate canActivate;
    /**
     * Starts false, so a response without "show_double_price" still yields a non-null Boolean; an
     * explicit JSON null would still overwrite it with null.
     */
    @Expose
    @SerializedName("show_double_price")
    private Boolean showDoublePrice = false;
    /**
     * Kept as an untyped JsonObject, so callers read discount entries by key themselves and
     * nothing here checks their shape.
     */
    @Expose
    @SerializedName("packages_discount_map")
    private JsonObject packagesDiscountMap;
    /**
     * Starts as an empty string rather than null, so a response missing the key still gives a
     * non-null value; secondaryCurrency follows the same rule.
     */
    @Expose
    @SerializedName("primary_currency")
    private String primaryCurrency = "";
    @Expose
    @SerializedName("secondary_currency")
    private String secondaryCurrency = "";
    /**
     * Null rather than empty when the JSON omits "packages", so callers must null-check before
     * iterating; promotions and selectEvent behave the same way.
     */
    @Expose
    @SerializedName("packages")
    private List<Package> packages = null;
    @Expose
    @SerializedName("promotions")
    private List<Promotion> promotions = null;
    /**
     * The field name is singular although the key is "select_events" and the value is a list.
     */
    @Expose
    @SerializedName("select_events")
    private List<SelectEvent> selectEvent = null;



    Map<String, Integer> codesMap;

    /**
     * Boxed Boolean that starts false; setDiscontSet can still store null, which getDiscontSet
     * then returns as is.
     */
    Boolean isDiscontSet = false;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }


    public void setUserHashCode(String userHashCode) {
        this.userHashCode = userHashCode;
    }

    public String getUserHashCode() {
        return userHashCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public PackageBanner getBanner() {
        return banner;
    }

    public Boolean getShowDoublePrice() {
        return showDoublePrice;
    }

    public void setShowDoublePrice(Boolean showDoublePrice) {
        this.showDoublePrice = showDoublePrice;
    }

    public CanActivate getCanActivate() {
        return canActivate;
    }

    public JsonObject getPackagesDiscountMap() {
        return packagesDiscountMap;
    }

    public String getPrimaryCurrency() {
        return primaryCurrency;
    }

    public String getSecondaryCurrency() {
        return secondaryCurrency;
    }

    public List<Package> getPackages() {
        return packages;
    }

    public List<Promotion> getPromotions() {
        return promotions;
    }

    public List<SelectEvent> getSelectEvent() {
        return selectEvent;
    }

    public void setPackagesDiscountMap(JsonObject packagesDiscountMap) {
        this.packagesDiscountMap = packagesDiscountMap;
    }

    public void setPrimaryCurrency(String primaryCurrency) {
        this.primaryCurrency = primaryCurrency;
    }

    public void setSecondaryCurrency(String secondaryCurrency) {
        this.secondaryCurrency = secondaryCurrency;
    }

    public void setBanner(PackageBanner banner) {
        this.banner = banner;
    }

    public void setCanActivate(CanActivate canActivate) {
        this.canActivate = canActivate;
    }

    public void setPackages(List<Package> packages) {
        this.packages = packages;
    }

    public void setPromotions(List<Promotion> promotions) {
        this.promotions = promotions;
    }

    public void setSelectEvent(List<SelectEvent> selectEvent) {
        this.selectEvent = selectEvent;
    }

    public Map<String, Integer> getCodesMap() {
        return codesMap;
    }

    public void setCodesMap(Map<String, Integer> codesMap) {
        this.codesMap = codesMap;
    }

    public Boolean getDiscontSet() {
        return isDiscontSet;
    }

    public void setDiscontSet(Boolean discontSet) {
        isDiscontSet = discontSet;
    }

}
