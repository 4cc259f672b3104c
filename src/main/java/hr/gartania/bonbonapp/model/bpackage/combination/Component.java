/*
 * Describes one component of a combination package: an integer price, a size, a type and two
 * texts, filled by Gson from the keys price, size, text, text_1 and type.
 */
package hr.gartania.bonbonapp.model.bpackage.combination;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Component {

    /**
     * Boxed Integer: null when the key is missing, and a fractional value such as 9.99 cannot be
     * parsed into it.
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
    @SerializedName("type")
    @Expose
    private String type;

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

    public String getType() {
        return type;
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

    public void setType(String type) {
        this.type = type;
    }
}
