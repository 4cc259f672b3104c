/*
 * Holds one package entry that Gson decodes from a JSON object, with each field bound to the
 * snake_case key named in its SerializedName annotation. It nests a list of Size entries, so one
 * decode fills the package together with all of its sizes. The getters and setters only read and
 * replace fields, and none of them checks or converts a value.
 */
package hr.gartania.bonbonapp.model.bpackage.listbasic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class APackage {
    @Expose
    @SerializedName("active")
    private Integer active;
    @Expose
    @SerializedName("active_size")
    private String activeSize;
    @Expose
    @SerializedName("package_item_sort_num")
    private Integer packageItemSortNum;
    @Expose
    @SerializedName("package_name")
    private String packageName;
    /**
     * The JSON key is "package_type" even though the field and its accessors use the name
     * packageTypeA, because the annotation, not the field name, fixes the key.
     */
    @Expose
    @SerializedName("package_type")
    private String packageTypeA;
    /**
     * Starts as an empty list, so a response without a "sizes" key still yields a list callers can
     * iterate. The getter hands back this same list object, so changes made through it alter this
     * package.
     */
    @Expose
    @SerializedName("sizes")
    private List<Size> sizes = new ArrayList<Size>();
    @Expose
    @SerializedName("slide_type")
    private String slideType;
    @Expose
    @SerializedName("unit")
    private String unit;

    public Integer getActive() {
        return active;
    }

    public String getActiveSize() {
        return activeSize;
    }

    public Integer getPackageItemSortNum() {
        return packageItemSortNum;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageTypeA() {
        return packageTypeA;
    }

    public List<Size> getSizes() {
        return sizes;
    }

    public String getSlideType() {
        return slideType;
    }

    public String getUnit() {
        return unit;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public void setActiveSize(String activeSize) {
        this.activeSize = activeSize;
    }

    public void setPackageItemSortNum(Integer packageItemSortNum) {
        this.packageItemSortNum = packageItemSortNum;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageTypeA(String packageTypeA) {
        this.packageTypeA = packageTypeA;
    }

    public void setSizes(List<Size> sizes) {
        this.sizes = sizes;
    }

    public void setSlideType(String slideType) {
        this.slideType = slideType;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
