/*
 * Models one entry of a settings list. Gson fills the exposed fields from their JSON keys,
 * including a nested Field object, while enableUpdate has no JSON key and is meant to change after
 * parsing. Text arrives both as a single string and as a list under separate keys, and the string
 * and the list are stored independently.
 */
package hr.gartania.bonbonapp.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Setting {

    @SerializedName("action_endpoint")
    @Expose
    private String actionEndpoint;

    @SerializedName("action_name")
    @Expose
    private String actionName;

    /**
     * Holds the nested field object, which is null when the entry has no field key.
     */
    @SerializedName("field")
    @Expose
    private Field field;

    @SerializedName("label")
    @Expose
    private String label;

    @SerializedName("text")
    @Expose
    private String text;

    /**
     * Stays null when text_arr is missing from the JSON, so callers must check it before
     * iterating.
     */
    @SerializedName("text_arr")
    @Expose
    private List<String> textArr = null;

    @SerializedName("text_2")
    @Expose
    private String text2;

    @SerializedName("text_2_arr")
    @Expose
    private List<String> text2Arr = null;

    //seta se nakon
    private Boolean enableUpdate = false;

    public String getActionEndpoint() {
        return actionEndpoint;
    }

    public String getActionName() {
        return actionName;
    }

    public Boolean getEnableUpdate() {
        return enableUpdate;
    }

    public Field getField() {
        return field;
    }

    public String getLabel() {
        return label;
    }

    public String getText() {
        return text;
    }

    public String getText2() {
        return text2;
    }

    public List<String> getText2Arr() {
        return text2Arr;
    }

    public List<String> getTextArr() {
        return textArr;
    }

    public void setActionEndpoint(String actionEndpoint) {
        this.actionEndpoint = actionEndpoint;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setEnableUpdate(Boolean enableUpdate) {
        this.enableUpdate = enableUpdate;
    }

    public void setField(Field field) {
        this.field = field;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public void setText2Arr(List<String> text2Arr) {
        this.text2Arr = text2Arr;
    }

    public void setTextArr(List<String> textArr) {
        this.textArr = textArr;
    }
}
