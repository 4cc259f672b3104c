/*
 * Models one size option inside an APackage, decoded by Gson from an element of the "sizes" array.
 * It gathers pricing, promotion and display text for that option, plus a nested list of DataSet
 * entries and a plain list of strings under "text_arr". Flag and number fields are boxed Integers,
 * so any key missing from the JSON leaves them null instead of zero. The accessors read and
 * replace fields directly with no validation.
 */
package hr.gartania.bonbonapp.model.bpackage.listbasic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Size {
    @Expose
    @SerializedName("active")
    private Integer active;
    /**
     * Initialised to an empty list so iteration works when the key is absent. dataSetNum below is
     * decoded from its own key and is not derived from this list's size, so the two values can
     * differ if the server sends them that way.
     */
    @Expose
    @SerializedName("data_set")
    private List<DataSet> dataSet = new ArrayList<DataSet>();
    @Expose
    @SerializedName("data_set_num")
    private Integer dataSetNum;
    @Expose
    @SerializedName("default_flag")
    private Integer defaultFlag;
    @Expose
    @SerializedName("info_flag")
    private Integer infoFlag;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("pill_status")
    private Integer pillStatus;
    /**
     * Held as a boxed whole number; a JSON value with a fractional part, such as 12.5, makes
     * Gson's integer reading fail with an exception rather than rounding. The display string for
     * the price comes separately from "price_text".
     */
    @Expose
    @SerializedName("price")
    private Integer price;
    @Expose
    @SerializedName("price_flag")
    private Integer priceFlag;
    @Expose
    @SerializedName("price_text")
    private String priceText;
    @Expose
    @SerializedName("promo_flag")
    private Integer promoFlag;
    @Expose
    @SerializedName("promo_text")
    private String promoText;
    /**
     * The "size" key is kept as a string exactly as the server sends it, not parsed into a number.
     */
    @Expose
    @SerializedName("size")
    private String size;
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("text_2")
    private String text2;
    /**
     * Empty by default, like dataSet. The getter returns this live list, so adding to it changes
     * what later reads of this Size see.
     */
    @Expose
    @SerializedName("text_arr")
    private List<String> textArr = new ArrayList<String>();

    public Integer getActive() {
        return active;
    }

    public List<DataSet> getDataSet() {
        return dataSet;
    }

    public Integer getDataSetNum() {
        return dataSetNum;
    }

    public Integer getDefaultFlag() {
        return defaultFlag;
    }

    public Integer getInfoFlag() {
        return infoFlag;
    }

    public String getName() {
        return name;
    }

    public Integer getPillStatus() {
        return pillStatus;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getPriceFlag() {
        return priceFlag;
    }

    public String getPriceText() {
        return priceText;
    }

    public Integer getPromoFlag() {
        return promoFlag;
    }

    public String getPromoText() {
        return promoText;
    }

    public String getSize() {
        return size;
    }

    public String getText() {
        return text;
    }

    public String getText2() {
        return text2;
    }

    public List<String> getTextArr() {
        return textArr;
    }

    public void setActive(Integer active) {
        this.active = active;
    }

    public void setDataSet(List<DataSet> dataSet) {
        this.dataSet = dataSet;
    }

    public void setDataSetNum(Integer dataSetNum) {
        this.dataSetNum = dataSetNum;
    }

    public void setDefaultFlag(Integer defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setInfoFlag(Integer infoFlag) {
        this.infoFlag = infoFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPillStatus(Integer pillStatus) {
        this.pillStatus = pillStatus;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setPriceFlag(Integer priceFlag) {
        this.priceFlag = priceFlag;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public void setPromoFlag(Integer promoFlag) {
        this.promoFlag = promoFlag;
    }

    public void setPromoText(String promoText) {
        this.promoText = promoText;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public void setTextArr(List<String> textArr) {
        this.textArr = textArr;
    }
}
