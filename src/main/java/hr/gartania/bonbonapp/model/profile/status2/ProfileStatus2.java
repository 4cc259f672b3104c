/*
 * Mirrors one JSON response object that Gson maps key by key into fields, nesting a PackageBanner,
 * a list of StatusPackage2, a Status, and the PermanentDisable and TemporaryDisable objects. Every
 * field is annotated, so both a default Gson and an @Expose-only Gson read the same keys. Fields
 * without an initializer read back null when their key is absent, while primary_currency and
 * warning_text_currency fall back to empty strings. Nothing is computed here: readers get values
 * only through the plain getters, and the setters replace them wholesale.
 */
package hr.gartania.bonbonapp.model.profile.status2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hr.gartania.bonbonapp.model.Status;
import hr.gartania.bonbonapp.model.profile.packageall.PackageBanner;

import java.util.List;

public class ProfileStatus2 {

    @SerializedName("banner")
    @Expose
    private PackageBanner banner;
    /**
     * Declared as List<Object>, so Gson fills it with its generic types: JSON objects become maps,
     * arrays become lists, and numbers become Double by default, so a 3 in the JSON reads back as
     * 3.0.
     */
    @SerializedName("disable_features")
    @Expose
    private List<Object> disableFeatures = null;
    @SerializedName("erase_action")
    @Expose
    private String eraseAction;
    /**
     * Boolean, so null when erase_flag is absent. This one, permanentNumberDisabled and
     * temporaryNumberDisabled all need a null check before they are unboxed.
     */
    @SerializedName("erase_flag")
    @Expose
    private Boolean eraseFlag;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("nickname")
    @Expose
    private String nickname;
    @SerializedName("number_nickname")
    @Expose
    private String numberNickname;

    @SerializedName("packages")
    @Expose
    private List<StatusPackage2> packages = null;

    @SerializedName("permanent_disable")
    @Expose
    private PermanentDisable permanentDisable;
    @SerializedName("permanent_number_disabled")
    @Expose
    private Boolean permanentNumberDisabled;
    /**
     * postpaid_flag is read as an Integer, not a Boolean, so a JSON true here makes Gson throw a
     * JsonSyntaxException. The same holds for postpaid_mmp.
     */
    @SerializedName("postpaid_flag")
    @Expose
    private Integer postpaidFlag;
    @SerializedName("postpaid_mmp")
    @Expose
    private Integer postpaidMmp;
    /**
     * Starts as an empty string, which survives when the key is absent because Gson builds the
     * object through its default constructor. An explicit JSON null still overwrites it with null.
     */
    @SerializedName("primary_currency")
    @Expose
    private String primaryCurrency = "";
    @SerializedName("sim_type")
    @Expose
    private String simType;
    /**
     * A JSON array of string arrays: for example, [["a","b"],["c"]] gives two inner lists of sizes
     * 2 and 1. sim_expire_text_arr has the same shape, and nothing here checks that the two line
     * up.
     */
    @SerializedName("sim_expire_arr")
    @Expose
    private List<List<String>> simExpireArr = null;
    @SerializedName("sim_expire_text_arr")
    @Expose
    private List<List<String>> simExpireTextArr = null;
    /**
     * Kept as a String, so any numeric value in it must be parsed by the caller. Gson also accepts
     * a JSON number here and stores its text.
     */
    @SerializedName("spending_hrk")
    @Expose
    private String spendingHrk;
    @SerializedName("status")
    @Expose
    private Status status;
    @SerializedName("temporary_disable")
    @Expose
    private TemporaryDisable temporaryDisable;
    @SerializedName("temporary_number_disabled")
    @Expose
    private Boolean temporaryNumberDisabled;
    @SerializedName("user_hash_code")
    @Expose
    private String userHashCode;
    /**
     * Same fallback as primary_currency: an empty string when the key is absent, and null only
     * when the JSON sends null or setWarningTextCurrency(null) is called.
     */
    @SerializedName("warning_text_currency")
    @Expose
    private String warningTextCurrency = "";

    public PackageBanner getBanner() {
        return banner;
    }

    public List<Object> getDisableFeatures() {
        return disableFeatures;
    }

    public String getEraseAction() {
        return eraseAction;
    }

    public Boolean getEraseFlag() {
        return eraseFlag;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNumberNickname() {
        return numberNickname;
    }

    public List<StatusPackage2> getPackages() {
        return packages;
    }

    public PermanentDisable getPermanentDisable() {
        return permanentDisable;
    }

    public Boolean getPermanentNumberDisabled() {
        return permanentNumberDisabled;
    }

    public Integer getPostpaidFlag() {
        return postpaidFlag;
    }

    public Integer getPostpaidMmp() {
        return postpaidMmp;
    }

    public String getPrimaryCurrency() {
        return primaryCurrency;
    }

    public List<List<String>> getSimExpireArr() {
        return simExpireArr;
    }

    public List<List<String>> getSimExpireTextArr() {
        return simExpireTextArr;
    }

    public String getSimType() {
        return simType;
    }

    public String getSpendingHrk() {
        return spendingHrk;
    }

    public Status getStatus() {
        return status;
    }

    public TemporaryDisable getTemporaryDisable() {
        return temporaryDisable;
    }

    public Boolean getTemporaryNumberDisabled() {
        return temporaryNumberDisabled;
    }

    public String getUserHashCode() {
        return userHashCode;
    }

    public String getWarningTextCurrency() {
        return warningTextCurrency;
    }

    public void setBanner(PackageBanner banner) {
        this.banner = banner;
    }

    public void setDisableFeatures(List<Object> disableFeatures) {
        this.disableFeatures = disableFeatures;
    }

    public void setEraseAction(String eraseAction) {
        this.eraseAction = eraseAction;
    }

    public void setEraseFlag(Boolean eraseFlag) {
        this.eraseFlag = eraseFlag;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNumberNickname(String numberNickname) {
        this.numberNickname = numberNickname;
    }

    /**
     * Keeps the given list itself rather than a copy, so changes made to it later are seen by
     * getPackages.
     */
    public void setPackages(List<StatusPackage2> packages) {
        this.packages = packages;
    }

    public void setPermanentDisable(PermanentDisable permanentDisable) {
        this.permanentDisable = permanentDisable;
    }

    public void setPermanentNumberDisabled(Boolean permanentNumberDisabled) {
        this.permanentNumberDisabled = permanentNumberDisabled;
    }

    public void setPostpaidFlag(Integer postpaidFlag) {
        this.postpaidFlag = postpaidFlag;
    }

    public void setPostpaidMmp(Integer postpaidMmp) {
        this.postpaidMmp = postpaidMmp;
    }

    public void setPrimaryCurrency(String primaryCurrency) {
        this.primaryCurrency = primaryCurrency;
    }

    public void setSimExpireArr(List<List<String>> simExpireArr) {
        this.simExpireArr = simExpireArr;
    }

    public void setSimExpireTextArr(List<List<String>> simExpireTextArr) {
        this.simExpireTextArr = simExpireTextArr;
    }

    public void setSimType(String simType) {
        this.simType = simType;
    }

    public void setSpendingHrk(String spendingHrk) {
        this.spendingHrk = spendingHrk;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTemporaryDisable(TemporaryDisable temporaryDisable) {
        this.temporaryDisable = temporaryDisable;
    }

    public void setTemporaryNumberDisabled(Boolean temporaryNumberDisabled) {
        this.temporaryNumberDisabled = temporaryNumberDisabled;
    }

    public void setUserHashCode(String userHashCode) {
        this.userHashCode = userHashCode;
    }

    public void setWarningTextCurrency(String warningTextCurrency) {
        this.warningTextCurrency = warningTextCurrency;
    }
}
