/*
 * Top-level response for a settings list: Gson parses status into Status and the settings array
 * into Setting objects. The list stays null, not empty, when the key is absent.
 */
package hr.gartania.bonbonapp.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hr.gartania.bonbonapp.model.Status;

import java.util.List;

public class Settings {

    @SerializedName("status")
    @Expose
    private Status status;

    @SerializedName("settings")
    @Expose
    private List<Setting> settings = null;

    public List<Setting> getSettings() {
        return settings;
    }

    public Status getStatus() {
        return status;
    }

    public void setSettings(List<Setting> settings) {
        this.settings = settings;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
