/*
 * Gson builds one of these for each entry of the notification list and reads the exposed fields by
 * key. The nested learn-more and action objects carry each button's label and target. The bitmap
 * starts null, and only a successful NotificationImageTask fills it, so null tells only that no
 * load has succeeded yet.
 */
package hr.gartania.bonbonapp.model.profile.notification;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification. An empty image_url means no image; the flags are 1 to show a button.
 */
public class NotificationData {

    /**
     * Boxed, so a missing id stays null rather than 0; compare two ids with equals, since == on
     * Integer compares objects outside the small cached range.
     */
    @Expose
    @SerializedName("notification_id")
    private Integer notificationId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("text")
    private String text;

    /**
     * Kept as the server's text; nothing here parses it into a time.
     */
    @Expose
    @SerializedName("text_timestamp")
    private String textTimestamp;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Plain ints, so a missing image_width or image_height reads as 0; a ratio such as height over
     * width then divides by 0.
     */
    @Expose
    @SerializedName("image_width")
    private int imageWidth;

    @Expose
    @SerializedName("image_height")
    private int imageHeight;

    /**
     * A missing flag reads as 0, not 1, so the reply has to send 1 for a button to count as shown.
     */
    @Expose
    @SerializedName("show_hide_flag")
    private int showHideFlag;

    @Expose
    @SerializedName("show_learn_more_flag")
    private int showLearnMoreFlag;

    /**
     * Null when the reply leaves it out; nothing here ties it to show_learn_more_flag, so a flag
     * of 1 does not guarantee this object.
     */
    @Expose
    @SerializedName("learn_more_info")
    private LearnMoreInfo learnMoreInfo;

    @Expose
    @SerializedName("show_action_flag")
    private int showActionFlag;

    /**
     * Same as learnMoreInfo: null when absent, whatever show_action_flag says.
     */
    @Expose
    @SerializedName("action_info")
    private ActionInfo actionInfo;

    /**
     * Not part of the reply: NotificationImageTask keeps the loaded image here, so a rebound row
     * does not load it again. Transient, so Gson leaves it alone.
     */
    private transient Bitmap bitmap;

    public Integer getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(Integer notificationId) {
        this.notificationId = notificationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextTimestamp() {
        return textTimestamp;
    }

    public void setTextTimestamp(String textTimestamp) {
        this.textTimestamp = textTimestamp;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public int getShowHideFlag() {
        return showHideFlag;
    }

    public void setShowHideFlag(int showHideFlag) {
        this.showHideFlag = showHideFlag;
    }

    public int getShowLearnMoreFlag() {
        return showLearnMoreFlag;
    }

    public void setShowLearnMoreFlag(int showLearnMoreFlag) {
        this.showLearnMoreFlag = showLearnMoreFlag;
    }

    public LearnMoreInfo getLearnMoreInfo() {
        return learnMoreInfo;
    }

    public void setLearnMoreInfo(LearnMoreInfo learnMoreInfo) {
        this.learnMoreInfo = learnMoreInfo;
    }

    public int getShowActionFlag() {
        return showActionFlag;
    }

    public void setShowActionFlag(int showActionFlag) {
        this.showActionFlag = showActionFlag;
    }

    public ActionInfo getActionInfo() {
        return actionInfo;
    }

    public void setActionInfo(ActionInfo actionInfo) {
        this.actionInfo = actionInfo;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
