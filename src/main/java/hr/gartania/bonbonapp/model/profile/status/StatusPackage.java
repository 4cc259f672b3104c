/*
 * Describes one package entry in a status response, mapped from JSON by Gson, with names, types,
 * sort numbers, an estimate block, a base64 image string and a nested list of DataSet entries.
 * Every field but two carries @Expose and @SerializedName. image_base64_1 and image_base64_2 carry
 * neither, so a Gson that handles only exposed fields skips them, and they then change only
 * through their setters. Gson fills the exposed fields, and callers read them through getters or
 * add the extra images afterward.
 */
package hr.gartania.bonbonapp.model.profile.status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StatusPackage {

    @Expose
    @SerializedName("active")
    private Integer active;

    /**
     * Starts as an empty list, so a missing data_set key gives no entries instead of null.
     */
    @Expose
    @SerializedName("data_set")
    private List<DataSet> dataSet = new ArrayList<>();

    /**
     * Read from its own key, and nothing in this class ties it to the size of dataSet, so the two
     * can differ.
     */
    @Expose
    @SerializedName("data_set_num")
    private Integer dataSetNum;

    @Expose
    @SerializedName("estimate_max")
    private Integer estimateMax;

    @Expose
    @SerializedName("estimate_current")
    private Integer estimateCurrent;

    @Expose
    @SerializedName("estimate_text")
    private String estimateText;

    @Expose
    @SerializedName("image_small_base64")
    private String image_base64;

    /**
     * The sort numbers are Integer and null when absent, so a comparator that unboxes them throws
     * on a missing value.
     */
    @Expose
    @SerializedName("package_item_sort_num")
    private Integer packageItemSortNum;

    @Expose
    @SerializedName("package_name")
    private String packageName;

    @Expose
    @SerializedName("package_type")
    private String packageType;

    @Expose
    @SerializedName("set_name")
    private String setName;

    @Expose
    @SerializedName("set_type")
    private String setType;

    @Expose
    @SerializedName("size")
    private String size;

    @Expose
    @SerializedName("slide_item_sort_num")
    private Integer slideItemSortNum;

    @Expose
    @SerializedName("slide_type")
    private String slideType;

    @Expose
    @SerializedName("subtitle_text")
    private String subtitleText;

    @Expose
    @SerializedName("unit")
    private String unit;

    /**
     * Not annotated for JSON and starting as empty strings, so their getters return "" rather than
     * null until a setter runs.
     */
    private String image_base64_1 = "";
    private String image_base64_2 = "";

    public Integer getActive() {
        return active;
    }
    /**
     * Returns the live list, so edits made through it change this package.
     */
    public List<DataSet> getDataSet() {
        return dataSet;
    }
    public Integer getDataSetNum() {
        return dataSetNum;
    }
    public Integer getEstimateCurrent() {
        return estimateCurrent;
    }
    public Integer getEstimateMax() {
        return estimateMax;
    }

    public String getEstimateText() {
        return estimateText;
    }
    public String getImage_base64() {
        return image_base64;
    }
    public String getImage_base64_1() {
        return image_base64_1;
    }
    public String getImage_base64_2() {
        return image_base64_2;
    }
    public Integer getPackageItemSortNum() {
        return packageItemSortNum;
    }
    public String getPackageName() {
        return packageName;
    }
    public String getPackageType() {
        return packageType;
    }
    public String getSetName() {
        return setName;
    }
    public String getSetType() {
        return setType;
    }
    public String getSize() {
        return size;
    }
    public Integer getSlideItemSortNum() {
        return slideItemSortNum;
    }
    public String getSlideType() {
        return slideType;
    }
    public String getSubtitleText() {
        return subtitleText;
    }
    public String getUnit() {
        return unit;
    }

    public void setActive(Integer active) {
        this.active = active;
    }
    /**
     * Stores the given list as is, so passing null replaces the empty default.
     */
    public void setDataSet(List<DataSet> dataSet) {
        this.dataSet = dataSet;
    }
    public void setDataSetNum(Integer dataSetNum) {
        this.dataSetNum = dataSetNum;
    }
    public void setEstimateCurrent(Integer estimateCurrent) {
        this.estimateCurrent = estimateCurrent;
    }
    public void setEstimateMax(Integer estimateMax) {
        this.estimateMax = estimateMax;
    }
    public void setEstimateText(String estimateText) {
        this.estimateText = estimateText;
    }
    public void setImage_base64(String image_base64) {
        this.image_base64 = image_base64;
    }
    public void setImage_base64_1(String image_base64_1) {
        this.image_base64_1 = image_base64_1;
    }
    public void setImage_base64_2(String image_base64_2) {
        this.image_base64_2 = image_base64_2;
    }
    public void setPackageItemSortNum(Integer packageItemSortNum) {
        this.packageItemSortNum = packageItemSortNum;
    }
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }
    public void setSetName(String setName) {
        this.setName = setName;
    }
    public void setSetType(String setType) {
        this.setType = setType;
    }
    public void setSize(String size) {
        this.size = size;
    }
    public void setSlideItemSortNum(Integer slideItemSortNum) {
        this.slideItemSortNum = slideItemSortNum;
    }
    public void setSlideType(String slideType) {
        this.slideType = slideType;
    }
    public void setSubtitleText(String subtitleText) {
        this.subtitleText = subtitleText;
    }
    public void setUnit(String unit) {
        this.unit = unit;
    }
}
