package hr.gartania.bonbonapp.model.profile.packageall;

import e.c.c.m;
import e.c.c.v.a;
import e.c.c.v.c_2;

import hr.gartania.bonbonapp.model.Status;

import java.util.List;
import java.util.Map;

/**
 * Root holder of the package listing. Status, banner and the lists start as null, and getters
 * return the stored objects rather than copies.
 */
public class Packageall {
    @a
    @c_2("status")
    private Status status;
    @a
    @c_2("user_hash_code")
    private String userHashCode;
    @a
    @c_2("message")
    private String message;
    @a
    @c_2("banner")
    private PackageBanner banner;
    @a
    @c_2("can_activate")
    private CanActivate canActivate;
    /**
     * Boxed with a false default. It reads false until set, but setShowDoublePrice(null) makes it
     * null, so unboxing needs a check.
     */
    @a
    @c_2("show_double_price")
    private Boolean showDoublePrice = false;
    @a
    @c_2("packages_discount_map")
    private m packagesDiscountMap;
    /**
     * Both currencies start as empty strings rather than null, so reading them early never yields
     * null unless a setter passed null.
     */
    @a
    @c_2("primary_currency")
    private String primaryCurrency = "";
    @a
    @c_2("secondary_currency")
    private String secondaryCurrency = "";
    /**
     * Starts null, not empty, until a value is set, so check before iterating. The same holds for
     * promotions and selectEvent.
     */
    @a
    @c_2("packages")
    private List<Package> packages = null;
    @a
    @c_2("promotions")
    private List<Promotion> promotions = null;
    @a
    @c_2("select_events")
    private List<SelectEvent> selectEvent = null;



    /**
     * Has no key string and is package-private. It stays null until setCodesMap or code in this
     * package fills it.
     */
    Map<String, Integer> codesMap;

    /**
     * Boxed flag defaulting to false. setDiscontSet(null) would leave it null.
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

    public m getPackagesDiscountMap() {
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

    public void setPackagesDiscountMap(m packagesDiscountMap) {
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
