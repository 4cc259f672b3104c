/*
 * Maps a JSON object of three boolean keys onto nullable Boolean fields, each with a plain getter
 * and setter; Gson writes the fields directly by reflection, so it does not use the setters.
 */
package hr.gartania.bonbonapp.model.profile.packageall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CombinationMonthly {

    /**
     * Each field is Boolean, not boolean, so it has three states: true, false, or null when the
     * key is absent. An if on the getter throws NullPointerException for null, so compare with
     * Boolean.TRUE.equals instead.
     */
    @SerializedName("combination_3_large")
    @Expose
    private Boolean combination3Large;
    @SerializedName("combination_extra_extra_large_internet")
    @Expose
    private Boolean combinationExtraExtraLargeInternet;
    @SerializedName("combination_large_voice")
    @Expose
    private Boolean combinationLargeVoice;

    public Boolean getCombination3Large() {
        return combination3Large;
    }

    public Boolean getCombinationExtraExtraLargeInternet() {
        return combinationExtraExtraLargeInternet;
    }

    public Boolean getCombinationLargeVoice() {
        return combinationLargeVoice;
    }

    public void setCombination3Large(Boolean combination3Large) {
        this.combination3Large = combination3Large;
    }

    public void setCombinationExtraExtraLargeInternet(Boolean combinationExtraExtraLargeInternet) {
        this.combinationExtraExtraLargeInternet = combinationExtraExtraLargeInternet;
    }

    public void setCombinationLargeVoice(Boolean combinationLargeVoice) {
        this.combinationLargeVoice = combinationLargeVoice;
    }

}
