/*
 * Holds one pill component as decoded by Gson: naming and grouping strings, colour, description, a
 * Float price, size, a unit with its count, an integer value, and both a single text and a list of
 * texts. Each field maps to the exact JSON key in its annotation, so keys such as portofolio and
 * unit_num must match as written. Only getters and setters are present, with no validation or
 * derived values.
 */
package hr.gartania.bonbonapp.model.bpackage.combination;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PillComponent {

    @SerializedName("basic_type")
    @Expose
    private String basicType;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("group")
    @Expose
    private String group;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The key is matched exactly as portofolio; a differently spelled key in the JSON is ignored
     * by Gson and leaves this field null.
     */
    @SerializedName("portofolio")
    @Expose
    private String portofolio;
    /**
     * Unlike the Integer prices in Component and DPackage, this price is a Float, so fractional
     * amounts such as 4.99 decode here, stored as the nearest float value rather than an exact
     * decimal.
     */
    @SerializedName("price")
    @Expose
    private Float price;
    @SerializedName("set_type")
    @Expose
    private String setType;
    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("text")
    @Expose
    private String text;
    /**
     * Starts empty so a missing text_arr key yields an empty list; getTextArr() returns this same
     * list and setTextArr() stores the caller's list by reference.
     */
    @SerializedName("text_arr")
    @Expose
    private List<String> textArr = new ArrayList<>();
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * The field and its accessors keep the underscore form unit_num, matching the JSON key; Gson
     * still fills it through the annotation.
     */
    @SerializedName("unit_num")
    @Expose
    private Integer unit_num;
    @SerializedName("value")
    @Expose
    private Integer value;

    public String getBasicType() {
        return basicType;
    }

    public String getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }

    public String getGroup() {
        return group;
    }

    public String getName() {
        return name;
    }

    public String getPortofolio() {
        return portofolio;
    }

    public Float getPrice() {
        return price;
    }

    public String getSetType() {
        return setType;
    }

    public String getSize() {
        return size;
    }

    public String getText() {
        return text;
    }

    public List<String> getTextArr() {
        return textArr;
    }

    public String getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public Integer getUnit_num() {
        return unit_num;
    }

    public Integer getValue() {
        return value;
    }

    public void setBasicType(String basicType) {
        this.basicType = basicType;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPortofolio(String portofolio) {
        this.portofolio = portofolio;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public void setSetType(String setType) {
        this.setType = setType;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextArr(List<String> textArr) {
        this.textArr = textArr;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnit_num(Integer unit_num) {
        this.unit_num = unit_num;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
