/*
 * Holds one banner decoded by Gson from JSON: a message id, image URLs, text blocks given either
 * as single strings or as string lists, and two buttons, each with text, action, an integer flag
 * and a link. Each field is bound to one JSON key through @SerializedName, and the getters and
 * setters only read and write those fields, with no checks or conversion. Packageall holds one of
 * these under its "banner" key. The bitmap field is the only one whose JSON name is not set by an
 * annotation.
 */
package hr.gartania.bonbonapp.model.profile.packageall;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageBanner {
    /**
     * Primitive, so a response without "flag" leaves it false rather than null.
     */
    @Expose
    @SerializedName("flag")
    private boolean flag;

    @Expose
    @SerializedName("msg_id")
    private String msgId;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    @Expose
    @SerializedName("text_arr")
    private List<String> textArr;

    @Expose
    @SerializedName("text_1")
    private String text1;

    @Expose
    @SerializedName("text_1_arr")
    private List<String> text1Arr;

    @Expose
    @SerializedName("text_2")
    private String text2;

    @Expose
    @SerializedName("text_2_arr")
    private List<String> text2Arr;

    @Expose
    @SerializedName("button_1_text")
    private String button1Text;

    @Expose
    @SerializedName("button_1_action")
    private String button1Action;

    /**
     * Boxed Integer, unlike flag, so a missing "button_1_flag" stays null and callers must check
     * it before unboxing.
     */
    @Expose
    @SerializedName("button_1_flag")
    private Integer button1Flag;

    @Expose
    @SerializedName("button_1_link")
    private String button1Link;

    @Expose
    @SerializedName("button_2_text")
    private String button2Text;

    @Expose
    @SerializedName("button_2_action")
    private String button2Action;

    /**
     * The same null rule as button1Flag applies to the second button's flag.
     */
    @Expose
    @SerializedName("button_2_flag")
    private Integer button2Flag;

    @Expose
    @SerializedName("button_2_link")
    private String button2Link;

    @Expose
    @SerializedName("text")
    private String text;

    /**
     * The field name reverses the key's word order ("image_large_url" versus imageUrlLarge), so
     * search by the JSON key when tracing where it is filled.
     */
    @Expose
    @SerializedName("image_large_url")
    private String imageUrlLarge;

    @Expose
    private Bitmap bitmap;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this banner;
     * getText1Arr and getText2Arr behave the same way.
     */
    public List<String> getTextArr() {
        return textArr;
    }

    public void setTextArr(List<String> textArr) {
        this.textArr = textArr;
    }

    public String getText1() {
        return text1;
    }

    public List<String> getText1Arr() {
        return text1Arr;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setText1Arr(List<String> text1Arr) {
        this.text1Arr = text1Arr;
    }

    public String getText2() {
        return text2;
    }

    public List<String> getText2Arr() {
        return text2Arr;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public void setText2Arr(List<String> text2Arr) {
        this.text2Arr = text2Arr;
    }

    public String getButton1Text() {
        return button1Text;
    }

    public void setButton1Text(String button1Text) {
        this.button1Text = button1Text;
    }

    public String getButton1Action() {
        return button1Action;
    }

    public void setButton1Action(String button1Action) {
        this.button1Action = button1Action;
    }

    public Integer getButton1Flag() {
        return button1Flag;
    }

    public void setButton1Flag(Integer button1Flag) {
        this.button1Flag = button1Flag;
    }

    public String getButton1Link() {
        return button1Link;
    }

    public void setButton1Link(String button1Link) {
        this.button1Link = button1Link;
    }

    public String getButton2Text() {
        return button2Text;
    }

    public void setButton2Text(String button2Text) {
        this.button2Text = button2Text;
    }

    public String getButton2Action() {
        return button2Action;
    }

    public void setButton2Action(String button2Action) {
        this.button2Action = button2Action;
    }

    public Integer getButton2Flag() {
        return button2Flag;
    }

    public void setButton2Flag(Integer button2Flag) {
        this.button2Flag = button2Flag;
    }

    public String getButton2Link() {
        return button2Link;
    }

    public void setButton2Link(String button2Link) {
        this.button2Link = button2Link;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrlLarge() {
        return imageUrlLarge;
    }

    public void setImageUrlLarge(String imageUrlLarge) {
        this.imageUrlLarge = imageUrlLarge;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
