/*
 * Describes one package in a deactivation response: name, type, size, unit, an integer price, two
 * texts, and a list of DataSet entries with a separate count. Gson fills the fields from the keys
 * in their annotations, and Deactivate holds a list of these objects.
 */
package hr.gartania.bonbonapp.model.bpackage.deactivate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DPackage {

    /**
     * Empty by default so a missing data_set key leaves an empty list; the count under
     * data_set_num is stored on its own and is never checked against this list's size.
     */
    @SerializedName("data_set")
    @Expose
    private List<DataSet> dataSet = new ArrayList<>();
    @SerializedName("data_set_num")
    @Expose
    private Integer dataSetNum;
    @SerializedName("package_name")
    @Expose
    private String packageName;
    @SerializedName("package_type")
    @Expose
    private String packageType;
    /**
     * An Integer, so a fractional price in the JSON fails to decode, and a missing price leaves
     * null.
     */
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("text_1")
    @Expose
    private String text1;
    @SerializedName("unit")
    @Expose
    private String unit;

    public List<DataSet> getDataSet() {
        return dataSet;
    }

    public Integer getDataSetNum() {
        return dataSetNum;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageType() {
        return packageType;
    }

    public Integer getPrice() {
        return price;
    }

    public String getSize() {
        return size;
    }

    public String getText() {
        return text;
    }

    public String getText1() {
        return text1;
    }

    public String getUnit() {
        return unit;
    }

    public void setDataSet(List<DataSet> dataSet) {
        this.dataSet = dataSet;
    }

    public void setDataSetNum(Integer dataSetNum) {
        this.dataSetNum = dataSetNum;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
