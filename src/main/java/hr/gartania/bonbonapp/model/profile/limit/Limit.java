package hr.gartania.bonbonapp.model.profile.limit;

import e.c.c.v.a;
import e.c.c.v.c_2;

import hr.gartania.bonbonapp.model.Status;

import java.util.List;

/**
 * Tab, the element type of tabs, is Serializable, but Limit itself is not.
 */
public class Limit {

    @a
    @c_2("active_tab_name")
    private String activeTabName;
    @a
    @c_2("primary_currency")
    private String primaryCurrency;
    @a
    @c_2("status")
    private Status status;
    /**
     * This starts as null rather than an empty list, so getTabs may return null. Check it before
     * iterating or indexing.
     */
    @a
    @c_2("tabs")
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
