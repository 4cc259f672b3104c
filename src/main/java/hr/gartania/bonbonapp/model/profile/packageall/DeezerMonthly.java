/*
 * Maps a JSON object with two boolean keys onto nullable Boolean fields that Gson sets and that
 * plain getters and setters expose. Each field stays null when its key is missing, so unboxing one
 * needs a null check first.
 */
package hr.gartania.bonbonapp.model.profile.packageall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeezerMonthly {

    @SerializedName("deezer_2019_default")
    @Expose
    private Boolean deezer2019Default;
    @SerializedName("deezer_default")
    @Expose
    private Boolean deezerDefault;

    public Boolean getDeezer2019Default() {
        return deezer2019Default;
    }

    public Boolean getDeezerDefault() {
        return deezerDefault;
    }

    public void setDeezer2019Default(Boolean deezer2019Default) {
        this.deezer2019Default = deezer2019Default;
    }

    public void setDeezerDefault(Boolean deezerDefault) {
        this.deezerDefault = deezerDefault;
    }

}
