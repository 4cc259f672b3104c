/*
 * Carries one numeric entry of a package (current value, max, estimate, type and description),
 * mapped to JSON keys through Gson annotations.
 */
package hr.gartania.bonbonapp.model.profile.status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataSet {

    /**
     * Every numeric field is an Integer with no default, so a key missing from the JSON leaves it
     * null, and unboxing it into an int without a check throws NullPointerException.
     */
    @Expose
    @SerializedName("current")
    private Integer current;

    @Expose
    @SerializedName("data_set_type")
    private String dataSetType;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("estimate_current")
    private Integer estimate_current;

    @Expose
    @SerializedName("max")
    private Integer max;

    public Integer getCurrent() {
        return current;
    }

    public String getDataSetType() {
        return dataSetType;
    }

    public String getDescription() {
        return description;
    }

    public Integer getEstimate_current() {
        return estimate_current;
    }

    public Integer getMax() {
        return max;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public void setDataSetType(String dataSetType) {
        this.dataSetType = dataSetType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEstimate_current(Integer estimate_current) {
        this.estimate_current = estimate_current;
    }

    public void setMax(Integer max) {
        this.max = max;
    }
}
