/*
 * Holds one JSON object that Gson maps through the @SerializedName keys: a float balance, a boxed
 * checkBalance flag, a nested Overview and two lists, reason and permutations. The getters and
 * setters only read and replace references, and nothing here validates or copies the lists.
 */
package hr.gartania.bonbonapp.model.profile.packageall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CanActivate {

    /**
     * balance is a primitive float, so a missing balance key leaves 0.0 rather than null, and
     * callers cannot tell an absent key from a zero balance.
     */
    @SerializedName("balance")
    @Expose
    private float balance;
    @SerializedName("checkBalance")
    @Expose
    private Boolean checkBalance;
    @SerializedName("overview")
    @Expose
    private Overview overview;
    /**
     * Both lists stay null when their keys are absent, so callers must check for null before
     * iterating.
     */
    @SerializedName("reason")
    @Expose
    private List<String> reason = null;
    @SerializedName("permutations")
    @Expose
    private List<Integer> permutations = null;

    public float getBalance() {
        return balance;
    }

    public Boolean getCheckBalance() {
        return checkBalance;
    }

    public Overview getOverview() {
        return overview;
    }

    public List<Integer> getPermutations() {
        return permutations;
    }

    public List<String> getReason() {
        return reason;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setCheckBalance(Boolean checkBalance) {
        this.checkBalance = checkBalance;
    }

    public void setOverview(Overview overview) {
        this.overview = overview;
    }

    public void setPermutations(List<Integer> permutations) {
        this.permutations = permutations;
    }

    public void setReason(List<String> reason) {
        this.reason = reason;
    }

}
