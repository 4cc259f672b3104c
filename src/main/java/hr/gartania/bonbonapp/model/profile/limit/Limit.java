/*
 * Holds the limit response: a list of Tab objects, the name of the active tab, the primary
 * currency and a Status, all filled by Gson from snake_case keys.
 */
package hr.gartania.bonbonapp.model.profile.limit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hr.gartania.bonbonapp.model.Status;

import java.util.List;

public class Limit {

    @Expose
    @SerializedName("active_tab_name")
    private String activeTabName;
    /**
     * This class does not copy this currency into the tabs; each Tab keeps its own
     * primaryCurrency, which must be set separately.
     */
    @Expose
    @SerializedName("primary_currency")
    private String primaryCurrency;
    @Expose
    @SerializedName("status")
    private Status status;
    @Expose
    @SerializedName("tabs")
    private List<Tab> tabs = null;

    public String getActiveTabName() {
        return activeTabName;
    }

    public String getPrimaryCurrency() {
        return primaryCurrency;
    }

    public Status getStatus() {
        return status;
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    public void setActiveTabName(String activeTabName) {
        this.activeTabName = activeTabName;
    }

    public void setPrimaryCurrency(String primaryCurrency) {
        this.primaryCurrency = primaryCurrency;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTabs(List<Tab> tabs) {
        this.tabs = tabs;
    }
}
