/*
 * Holds the data object of the SMS screen response: Gson parses config into Config, free into an
 * Integer, and the free text as both a string and a list.
 */
package hr.gartania.bonbonapp.model.sms.screen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("config")
    @Expose
    private Config config;

    @SerializedName("free")
    @Expose
    private Integer free;

    @SerializedName("text_free")
    @Expose
    private String textFree;

    /**
     * Null, not empty, when text_free_arr is missing, so check it before iterating.
     */
    @SerializedName("text_free_arr")
    @Expose
    private List<String> textFreeArr = null;

    public Config getConfig() {
        return config;
    }

    /**
     * The value is boxed, so a missing free key yields null rather than zero.
     */
    public Integer getFree() {
        return free;
    }

    public String getTextFree() {
        return textFree;
    }

    public List<String> getTextFreeArr() {
        return textFreeArr;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void setFree(Integer free) {
        this.free = free;
    }

    public void setTextFree(String textFree) {
        this.textFree = textFree;
    }

    public void setTextFreeArr(List<String> textFreeArr) {
        this.textFreeArr = textFreeArr;
    }

}
