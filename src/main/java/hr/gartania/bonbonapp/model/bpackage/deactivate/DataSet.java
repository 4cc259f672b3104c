/*
 * Holds one data set entry of a DPackage: a type string, a text and an Integer max read from the
 * keys data_set_type, max and text.
 */
package hr.gartania.bonbonapp.model.bpackage.deactivate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataSet {

    @SerializedName("data_set_type")
    @Expose
    private String dataSetType;
    /**
     * Boxed, so it is null when max is absent from the JSON.
     */
    @SerializedName("max")
    @Expose
    private Integer max;
    @SerializedName("text")
    @Expose
    private String text;

    public String getDataSetType() {
        return dataSetType;
    }

    public Integer getMax() {
        return max;
    }

    public String getText() {
        return text;
    }

    public void setDataSetType(String dataSetType) {
        this.dataSetType = dataSetType;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public void setText(String text) {
        this.text = text;
    }
}
