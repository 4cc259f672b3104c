/*
 * Holds the address of the page a learn-more button opens, read from "url"; it is null when the
 * key is missing.
 */
package hr.gartania.bonbonapp.model.profile.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LearnMoreData {

    @Expose
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
