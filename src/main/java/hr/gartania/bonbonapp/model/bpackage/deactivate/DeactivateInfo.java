/*
 * Models deactivation details for a single package: its name and type, a title and description
 * text, two button groups and a status object. No package list appears here; the package is
 * described directly by the packageName and packageType fields. Gson maps each field from its
 * annotated key, and the accessors only read or replace values.
 */
package hr.gartania.bonbonapp.model.bpackage.deactivate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import hr.gartania.bonbonapp.model.Status;

public class DeactivateInfo {

    /**
     * Each button group holds an action string, an Integer flag and a text; the flag is boxed and
     * null when its key is absent, so unboxing it in a caller would throw NullPointerException.
     */
    @SerializedName("button_1_action")
    @Expose
    private String button1Action;
    @SerializedName("button_1_flag")
    @Expose
    private Integer button1Flag;
    @SerializedName("button_1_text")
    @Expose
    private String button1Text;
    @SerializedName("button_2_action")
    @Expose
    private String button2Action;
    @SerializedName("button_2_flag")
    @Expose
    private Integer button2Flag;
    @SerializedName("button_2_text")
    @Expose
    private String button2Text;
    @SerializedName("package_name")
    @Expose
    private String packageName;
    @SerializedName("package_type")
    @Expose
    private String packageType;
    /**
     * Nested object decoded by its own type's mapping; it is null when the status key is missing.
     */
    @SerializedName("status")
    @Expose
    private Status status;
    /**
     * This field keeps the underscore name text_description, as do getText_description and
     * setText_description, while textTitle beside it uses camel case; both still map through their
     * annotations.
     */
    @SerializedName("text_description")
    @Expose
    private String text_description;
    @SerializedName("text_title")
    @Expose
    private String textTitle;

    public String getButton1Action() {
        return button1Action;
    }

    public Integer getButton1Flag() {
        return button1Flag;
    }

    public String getButton1Text() {
        return button1Text;
    }

    public String getButton2Action() {
        return button2Action;
    }

    public Integer getButton2Flag() {
        return button2Flag;
    }

    public String getButton2Text() {
        return button2Text;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageType() {
        return packageType;
    }

    public Status getStatus() {
        return status;
    }

    public String getTextTitle() {
        return textTitle;
    }

    public String getText_description() {
        return text_description;
    }

    public void setButton1Action(String button1Action) {
        this.button1Action = button1Action;
    }

    public void setButton1Flag(Integer button1Flag) {
        this.button1Flag = button1Flag;
    }

    public void setButton1Text(String button1Text) {
        this.button1Text = button1Text;
    }

    public void setButton2Action(String button2Action) {
        this.button2Action = button2Action;
    }

    public void setButton2Flag(Integer button2Flag) {
        this.button2Flag = button2Flag;
    }

    public void setButton2Text(String button2Text) {
        this.button2Text = button2Text;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTextTitle(String textTitle) {
        this.textTitle = textTitle;
    }

    public void setText_description(String text_description) {
        this.text_description = text_description;
    }
}
