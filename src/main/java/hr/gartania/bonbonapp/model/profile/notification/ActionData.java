/*
 * Holds the target package of a notification's action button as two strings, type and size, read
 * by key. They are the same two strings PackageActivate holds, and a missing key leaves its field
 * null.
 */
package hr.gartania.bonbonapp.model.profile.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActionData {

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("size")
    private String size;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
