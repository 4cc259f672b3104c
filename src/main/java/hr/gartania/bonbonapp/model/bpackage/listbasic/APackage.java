package hr.gartania.bonbonapp.model.bpackage.listbasic;

import e.c.c.v.a;
import e.c.c.v.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one package entry with its list of sizes. The numeric fields are boxed Integer, so each
 * one stays null until it is set, and unboxing it before then throws a NullPointerException.
 */
public class APackage {
    @a
    @c_2("active")
    private Integer active;
    @a
    @c_2("active_size")
    private String activeSize;
    @a
    @c_2("package_item_sort_num")
    private Integer packageItemSortNum;
    @a
    @c_2("package_name")
    private String packageName;
    /**
     * The field and its accessors carry an A suffix, while the annotation string stays
     * "package_type".
     */
    @a
    @c_2("package_type")
    private String packageTypeA;
    /**
     * Starts as an empty list, so a fresh instance can be iterated without a null check. setSizes
     * can still replace it with null.
     */
    @a
    @c_2("sizes")
    private List<Size> sizes = new ArrayList<Size>();
    @a
    @c_2("slide_type")
    private String slideType;
    @a
    @c_2("unit")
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

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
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
