/*
 * Gson's target for the whole reply. The "data" array becomes a list of NotificationData, which
 * starts empty, so a reply without it gives an empty list.
 */
package hr.gartania.bonbonapp.model.profile.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to profile/notification.
 */
public class Notifications {

    @Expose
    @SerializedName("data")
    private List<NotificationData> data = new ArrayList<>();

    public List<NotificationData> getData() {
        return data;
    }

    public void setData(List<NotificationData> data) {
        this.data = data;
    }
}
