/*
 * Top-level JSON body for a profile's status, mapped by Gson. It has a few scalar fields plus
 * lists of StatusPackage (under packages and multimedia) and of AlphaNumTable, and each element is
 * parsed through its own class's annotations. The list fields start as empty ArrayList objects, so
 * an absent JSON array yields an empty list rather than null, while the Integer and String fields
 * stay null when absent.
 */
package hr.gartania.bonbonapp.model.profile.status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hr.gartania.bonbonapp.model.Status;

import java.util.ArrayList;
import java.util.List;

public class ProfileStatus {

    @Expose
    @SerializedName("nickname")
    private String nickname;

    @Expose
    @SerializedName("msisdn")
    private String msisdn;

    @Expose
    @SerializedName("spending_hrk")
    private String spendingHrk;

    /**
     * An Integer with no default, so it is null if sim_expire_seconds is missing; check it before
     * unboxing.
     */
    @Expose
    @SerializedName("sim_expire_seconds")
    private Integer simExpireSeconds;

    /**
     * A list of string lists, one inner list per JSON sub-array, with both levels kept in the
     * order they appear in the JSON.
     */
    @Expose
    @SerializedName("sim_expire_arr")
    private List<List<String>> simExpireArr = new ArrayList<>();

    @Expose
    @SerializedName("postpaid_flag")
    private Integer postpaidFlag;

    @Expose
    @SerializedName("postpaid_mmp")
    private Integer postpaidMmp;

    @Expose
    @SerializedName("status")
    private Status status;

    /**
     * packages and multimedia share the StatusPackage type, so both are parsed by the same field
     * mapping and differ only in their JSON key.
     */
    @Expose
    @SerializedName("packages")
    private List<StatusPackage> packages = new ArrayList<>();
    @Expose
    @SerializedName("multimedia")
    private List<StatusPackage> multimedia = new ArrayList<>();

    @Expose
    @SerializedName("alpha_num_table")
    private List<AlphaNumTable> alphaNumTable = new ArrayList<>();

    public List<AlphaNumTable> getAlphaNumTable() {
        return alphaNumTable;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public List<StatusPackage> getMultimedia() {
        return multimedia;
    }


    public String getNickname() {
        return nickname;
    }

    public List<StatusPackage> getPackages() {
        return packages;
    }

    public Integer getPostpaidFlag() {
        return postpaidFlag;
    }

    public Integer getPostpaidMmp() {
        return postpaidMmp;
    }

    public List<List<String>> getSimExpireArr() {
        return simExpireArr;
    }

    public Integer getSimExpireSeconds() {
        return simExpireSeconds;
    }

    public String getSpendingHrk() {
        return spendingHrk;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Each setter stores the caller's list as given, so passing null replaces the empty default
     * and the matching getter then returns null.
     */
    public void setAlphaNumTable(List<AlphaNumTable> alphaNumTable) {
        this.alphaNumTable = alphaNumTable;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setMultimedia(List<StatusPackage> multimedia) {
        this.multimedia = multimedia;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPackages(List<StatusPackage> packages) {
        this.packages = packages;
    }

    public void setPostpaidFlag(Integer postpaidFlag) {
        this.postpaidFlag = postpaidFlag;
    }

    public void setPostpaidMmp(Integer postpaidMmp) {
        this.postpaidMmp = postpaidMmp;
    }

    public void setSimExpireArr(List<List<String>> simExpireArr) {
        this.simExpireArr = simExpireArr;
    }

    public void setSimExpireSeconds(Integer simExpireSeconds) {
        this.simExpireSeconds = simExpireSeconds;
    }

    public void setSpendingHrk(String spendingHrk) {
        this.spendingHrk = spendingHrk;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
