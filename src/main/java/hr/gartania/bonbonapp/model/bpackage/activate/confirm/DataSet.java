/*
 * One entry of a package's data_set array, bound by Gson from the keys data_set_type, max and
 * text. No field has an initializer, so each stays null when its key is absent.
 */
package hr.gartania.bonbonapp.model.bpackage.activate.confirm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataSet {

    @SerializedName("data_set_type")
    @Expose
    private String dataSetType;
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
