package hr.gartania.bonbonapp.model.profile.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The action button of a notification: its label and the package it activates.
 */
public class ActionInfo {

    @Expose
    @SerializedName("label")
    private String label;

    @Expose
    @SerializedName("data")
    private ActionData data;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public ActionData getData() {
        return data;
    }

    public void setData(ActionData data) {
        this.data = data;
    }
}
