/*
 * Holds the values Gson reads for one progress bar entry: integer amounts each paired with a unit
 * string, a percentage, a color, left and right label texts with their flags, and type strings.
 * Option keeps a list of these under progress_bar. Every JSON-mapped field starts null when its
 * key is absent. The only field without an explicit key is animate, which starts true and changes
 * through setAnimate. No value is cross-checked, so the percentage is not derived from the balance
 * and max values here.
 */
package hr.gartania.bonbonapp.model.profile.status2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProgressBar {

    /**
     * Each amount here is read as an Integer, with its unit text held in a separate string. For
     * example, a balance_value of 500 arrives as Integer 500, while its unit sits in
     * balance_value_unit. A fractional JSON number makes Gson throw JsonSyntaxException.
     */
    @SerializedName("balance_value")
    @Expose
    private Integer balanceValue;
    @SerializedName("balance_value_unit")
    @Expose
    private String balanceValueUnit;
    @SerializedName("basic_type")
    @Expose
    private String basicType;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("inherited_value")
    @Expose
    private Integer inheritedValue;
    @SerializedName("inherited_value_unit")
    @Expose
    private String inheritedValueUnit;
    /**
     * Boolean flags for each label, null when absent, so check them before unboxing.
     */
    @SerializedName("left_label_flag")
    @Expose
    private Boolean leftLabelFlag;
    @SerializedName("max_value")
    @Expose
    private Integer maxValue;
    @SerializedName("max_value_unit")
    @Expose
    private String maxValueUnit;
    /**
     * Taken as sent. Nothing here clamps it to 0..100 or checks it against balance_value and
     * max_value, so a value of 150 is stored unchanged.
     */
    @SerializedName("percentage")
    @Expose
    private Integer percentage;
    @SerializedName("predefined_value")
    @Expose
    private Integer predefinedValue;
    @SerializedName("predefined_value_unit")
    @Expose
    private String predefinedValueUnit;
    @SerializedName("right_label_flag")
    @Expose
    private Boolean rightLabelFlag;
    @SerializedName("set_type")
    @Expose
    private String setType;
    /**
     * The single-string and array forms of each label are filled independently, so either may be
     * null while the other is set.
     */
    @SerializedName("text_left_label")
    @Expose
    private String textLeftLabel;
    @SerializedName("text_left_label_arr")
    @Expose
    private List<String> textLeftLabelArr = null;
    @SerializedName("text_right_label")
    @Expose
    private String textRightLabel;
    @SerializedName("text_right_label_arr")
    @Expose
    private List<String> textRightLabelArr = null;

    /**
     * Primitive and set to true by the initializer, which Gson's default-constructor path keeps
     * when no key named animate is present. setAnimate(false) turns it off for this instance.
     */
    private boolean animate = true;

    public Integer getBalanceValue() {
        return balanceValue;
    }

    public String getBalanceValueUnit() {
        return balanceValueUnit;
    }

    public String getBasicType() {
        return basicType;
    }

    public String getColor() {
        return color;
    }

    public Integer getInheritedValue() {
        return inheritedValue;
    }

    public String getInheritedValueUnit() {
        return inheritedValueUnit;
    }

    public Boolean getLeftLabelFlag() {
        return leftLabelFlag;
    }

    public Integer getMaxValue() {
        return maxValue;
    }

    public String getMaxValueUnit() {
        return maxValueUnit;
    }

    public Integer getPercentage() {
        return percentage;
    }

    public Integer getPredefinedValue() {
        return predefinedValue;
    }

    public String getPredefinedValueUnit() {
        return predefinedValueUnit;
    }

    public Boolean getRightLabelFlag() {
        return rightLabelFlag;
    }

    public String getSetType() {
        return setType;
    }

    public String getTextLeftLabel() {
        return textLeftLabel;
    }

    public List<String> getTextLeftLabelArr() {
        return textLeftLabelArr;
    }

    public String getTextRightLabel() {
        return textRightLabel;
    }

    public List<String> getTextRightLabelArr() {
        return textRightLabelArr;
    }

    public boolean isAnimate() {
        return animate;
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    public void setBalanceValue(Integer balanceValue) {
        this.balanceValue = balanceValue;
    }

    public void setBalanceValueUnit(String balanceValueUnit) {
        this.balanceValueUnit = balanceValueUnit;
    }

    public void setBasicType(String basicType) {
        this.basicType = basicType;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setInheritedValue(Integer inheritedValue) {
        this.inheritedValue = inheritedValue;
    }

    public void setInheritedValueUnit(String inheritedValueUnit) {
        this.inheritedValueUnit = inheritedValueUnit;
    }

    public void setLeftLabelFlag(Boolean leftLabelFlag) {
        this.leftLabelFlag = leftLabelFlag;
    }

    public void setMaxValue(Integer maxValue) {
        this.maxValue = maxValue;
    }

    public void setMaxValueUnit(String maxValueUnit) {
        this.maxValueUnit = maxValueUnit;
    }

    public void setPercentage(Integer percentage) {
        this.percentage = percentage;
    }

    public void setPredefinedValue(Integer predefinedValue) {
        this.predefinedValue = predefinedValue;
    }

    public void setPredefinedValueUnit(String predefinedValueUnit) {
        this.predefinedValueUnit = predefinedValueUnit;
    }

    public void setRightLabelFlag(Boolean rightLabelFlag) {
        this.rightLabelFlag = rightLabelFlag;
    }

    public void setSetType(String setType) {
        this.setType = setType;
    }

    public void setTextLeftLabel(String textLeftLabel) {
        this.textLeftLabel = textLeftLabel;
    }

    public void setTextLeftLabelArr(List<String> textLeftLabelArr) {
        this.textLeftLabelArr = textLeftLabelArr;
    }

    public void setTextRightLabel(String textRightLabel) {
        this.textRightLabel = textRightLabel;
    }

    public void setTextRightLabelArr(List<String> textRightLabelArr) {
        this.textRightLabelArr = textRightLabelArr;
    }
}
