/*
 * Holds the values Gson reads from the JSON keys icon, text_info and text_info_arr, the last being
 * a JSON array of strings. Option keeps a list of these under its info key.
 */
package hr.gartania.bonbonapp.model.profile.status2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Info {

    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("text_info")
    @Expose
    private String textInfo;
    /**
     * Stays null when the key is absent, so callers must check before iterating. An empty JSON
     * array gives an empty list instead.
     */
    @SerializedName("text_info_arr")
    @Expose
    private List<String> textInfoArr = null;

    public String getIcon() {
        return icon;
    }

    public String getTextInfo() {
        return textInfo;
    }

    public List<String> getTextInfoArr() {
        return textInfoArr;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTextInfo(String textInfo) {
        this.textInfo = textInfo;
    }

    public void setTextInfoArr(List<String> textInfoArr) {
        this.textInfoArr = textInfoArr;
    }
}
