/*
 * Describes one entry of a Size's "data_set" array, pairing a type string and a text with a unit
 * name and an amount.
 */
package hr.gartania.bonbonapp.model.bpackage.listbasic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataSet {
    @Expose
    @SerializedName("data_set_type")
    private String dataSetType;
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("unit")
    private String unit;
    /**
     * Declared as Double so JSON numbers with a fractional part, such as 1.5, decode without loss;
     * a missing "unit_num" key leaves it null.
     */
    @Expose
    @SerializedName("unit_num")
    private Double unitNum;

    public String getDataSetType() {
        return dataSetType;
    }

    public String getText() {
        return text;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Returns the boxed value, so a null from a missing key must be checked before arithmetic or
     * unboxing.
     */
    public Double getUnitNum() {
        return unitNum;
    }

    public void setDataSetType(String dataSetType) {
        this.dataSetType = dataSetType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitNum(Double unitNum) {
        this.unitNum = unitNum;
    }
}
