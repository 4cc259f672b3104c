/*
 * Carries one package entry of a combination response: names, type, size, a sort number, several
 * display texts, button and status values, and the list of Component objects it contains. Gson
 * fills each field from the JSON key in its @SerializedName, so renaming a Java member leaves the
 * wire format unchanged, while editing a key string breaks the mapping. Every field carries
 * @Expose, so all are included even when Gson is built to skip fields without it. The accessors
 * only read or replace fields and do no checks.
 */
package hr.gartania.bonbonapp.model.bpackage.combination;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CombinationPackage {

    /**
     * Numeric fields are boxed Integers, so a key missing from the JSON leaves null, and unboxing
     * one in a caller, for example comparing getActive() with an int, throws NullPointerException.
     */
    @SerializedName("active")
    @Expose
    private Integer active;
    @SerializedName("button_flag")
    @Expose
    private Integer buttonFlag;
    @SerializedName("button_text")
    @Expose
    private String buttonText;
    /**
     * The count under component_num is stored apart from the components list; nothing here keeps
     * the two in step, so this number and the list size may differ.
     */
    @SerializedName("component_num")
    @Expose
    private Integer componentNum;
    /**
     * Initialised empty so an absent components key still gives an empty list rather than null.
     */
    @SerializedName("components")
    @Expose
    private List<Component> components = new ArrayList<>();
    @SerializedName("info_flag")
    @Expose
    private Integer infoFlag;
    /**
     * A fractional JSON number such as 2.5 under this key fails Gson's integer parsing, which
     * makes decoding of the whole response fail.
     */
    @SerializedName("package_item_sort_num")
    @Expose
    private Integer packageItemSortNum;
    @SerializedName("package_name")
    @Expose
    private String packageName;
    @SerializedName("package_type")
    @Expose
    private String packageType;
    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("status_flag")
    @Expose
    private Integer statusFlag;
    @SerializedName("status_text")
    @Expose
    private String statusText;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("text_2")
    @Expose
    private String text2;
    @SerializedName("text_3")
    @Expose
    private String text3;

    public Integer getActive() {
        return active;
    }

    public Integer getButtonFlag() {
        return buttonFlag;
    }

    public String getButtonText() {
        return buttonText;
    }

    public Integer getComponentNum() {
        return componentNum;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through it changes this
     * object.
     */
    public List<Component> getComponents() {
        return components;
    }

    public Integer getInfoFlag() {
        return infoFlag;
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

    public String getSize() {
        return size;
    }

    public Integer getStatusFlag() {
        return statusFlag;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getText() {
        return text;
    }

    public String getText2() {
        return text2;
    }

    public String getText3() {
        return text3;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public void setButtonFlag(Integer buttonFlag) {
        this.buttonFlag = buttonFlag;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setComponentNum(Integer componentNum) {
        this.componentNum = componentNum;
    }

    /**
     * Stores the given reference without copying; passing null makes getComponents() return null
     * afterwards.
     */
    public void setComponents(List<Component> components) {
        this.components = components;
    }

    public void setInfoFlag(Integer infoFlag) {
        this.infoFlag = infoFlag;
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

    public void setSize(String size) {
        this.size = size;
    }

    public void setStatusFlag(Integer statusFlag) {
        this.statusFlag = statusFlag;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public void setText3(String text3) {
        this.text3 = text3;
    }
}
