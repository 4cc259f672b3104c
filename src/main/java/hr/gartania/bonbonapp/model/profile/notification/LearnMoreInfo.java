package hr.gartania.bonbonapp.model.profile.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "learn more" button of a notification: its label and the page it opens.
 */
public class LearnMoreInfo {

    @Expose
    @SerializedName("label")
    private String label;

    @Expose
    @SerializedName("data")
    private LearnMoreData data;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public LearnMoreData getData() {
        return data;
    }

    public void setData(LearnMoreData data) {
        this.data = data;
    }
}
