/*
 * Holds one package entry of a confirmation response, read from JSON by Gson, with each field
 * taking the value under the key named in its @SerializedName and the data_set array becoming a
 * list of DataSet objects. The class has only the implicit no-argument constructor, so Gson runs
 * the field initializers first. A key that is absent therefore keeps its initial value, while an
 * explicit JSON null replaces it with null. Getters and setters pass lists by reference, so
 * changing a returned list changes this object.
 */
package hr.gartania.bonbonapp.model.bpackage.activate.confirm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CPackage {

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
    @SerializedName("price")
    @Expose
    private Float price;
    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("slide_type")
    @Expose
    private String slideType;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("text_1")
    @Expose
    private String text1;
    @SerializedName("text_1_arr")
    @Expose
    private List<String> text1Arr = new ArrayList<>();
    @SerializedName("text_arr")
    @Expose
    private List<String> textArr = null;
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

    public Float getPrice() {
        return price;
    }

    public String getSize() {
        return size;
    }

    public String getSlideType() {
        return slideType;
    }

    public String getText() {
        return text;
    }

    public String getText1() {
        return text1;
    }

    public List<String> getText1Arr() {
        return text1Arr;
    }

    public List<String> getTextArr() {
        return textArr;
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

    public void setPrice(Float price) {
        this.price = price;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSlideType(String slideType) {
        this.slideType = slideType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setText1Arr(List<String> text1Arr) {
        this.text1Arr = text1Arr;
    }

    public void setTextArr(List<String> textArr) {
        this.textArr = textArr;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
