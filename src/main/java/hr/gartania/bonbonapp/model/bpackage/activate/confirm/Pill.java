/*
 * One pill entry of the confirmation response, bound by Gson from the JSON keys named in
 * @SerializedName, with its component array mapped to PillComponent objects. The three list fields
 * start as empty lists and the other fields have no initializer. When a key is absent, the lists
 * therefore read as empty and everything else reads as null. Accessors pass the lists by
 * reference, so editing a returned list alters this pill.
 */
package hr.gartania.bonbonapp.model.bpackage.activate.confirm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hr.gartania.bonbonapp.model.bpackage.combination.PillComponent;

import java.util.ArrayList;
import java.util.List;

public class Pill {

    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("component")
    @Expose
    private List<PillComponent> component = new ArrayList<>();
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Boxed Float that is null when price is missing; for example, {"price": 2.5} gives 2.5f.
     */
    @SerializedName("price")
    @Expose
    private Float price;
    @SerializedName("short_name")
    @Expose
    private String shortName;
    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("text_1")
    @Expose
    private String text1;
    @SerializedName("text_1_arr")
    @Expose
    private List<String> text1Arr = new ArrayList<>();
    @SerializedName("text_2")
    @Expose
    private String text2;
    /**
     * Like text1Arr, this starts empty, so both text arrays can be iterated without a null check
     * when their keys are absent.
     */
    @SerializedName("text_arr")
    @Expose
    private List<String> textArr = new ArrayList<>();
    @SerializedName("type")
    @Expose
    private String type;

    public String getColor() {
        return color;
    }

    public List<PillComponent> getComponent() {
        return component;
    }

    public String getName() {
        return name;
    }

    public Float getPrice() {
        return price;
    }

    public String getShortName() {
        return shortName;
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

    public List<String> getText1Arr() {
        return text1Arr;
    }

    public String getText2() {
        return text2;
    }

    public List<String> getTextArr() {
        return textArr;
    }

    public String getType() {
        return type;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setComponent(List<PillComponent> component) {
        this.component = component;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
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

    public void setText1Arr(List<String> text1Arr) {
        this.text1Arr = text1Arr;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public void setTextArr(List<String> textArr) {
        this.textArr = textArr;
    }

    public void setType(String type) {
        this.type = type;
    }
}
