/*
 * Binds the JSON keys f, m and select to three string fields for Gson. A key missing from the
 * input leaves its field null, and the setters overwrite values without any checks.
 */
package hr.gartania.bonbonapp.model.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PossibleValue {
    @SerializedName("f")
    @Expose
    private String f;

    @SerializedName("m")
    @Expose
    private String m;

    @SerializedName("select")
    @Expose
    private String select;

    public String getF() {
        return f;
    }

    public String getM() {
        return m;
    }

    public String getSelect() {
        return select;
    }

    public void setF(String f) {
        this.f = f;
    }

    public void setM(String m) {
        this.m = m;
    }

    public void setSelect(String select) {
        this.select = select;
    }
}
