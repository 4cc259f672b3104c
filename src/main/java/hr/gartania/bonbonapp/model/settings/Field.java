/*
 * Holds one settings input as parsed by Gson: each field is bound to its JSON key by
 * @SerializedName, and the getters and setters read and replace the stored values with no checks
 * or copying.
 */
package hr.gartania.bonbonapp.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class Field {
    @SerializedName("disabled")
    @Expose
    private Integer disabled;

    /**
     * This field is public, so callers can replace the map directly as well as through the setter,
     * and the getter returns this same reference.
     */
    @SerializedName("possible_value")
    @Expose
    public Map<String, String> possibleValues;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("value")
    @Expose
    private String value;

    public Integer getDisabled() {
        return disabled;
    }

    public Map<String, String> getPossibleValues() {
        return possibleValues;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setDisabled(Integer disabled) {
        this.disabled = disabled;
    }

    public void setPossibleValue(Map<String, String> possibleValues) {
        this.possibleValues = possibleValues;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
