/*
 * One entry of the packages array, bound by Gson from snake_case keys: a package type, a size, a
 * success code, and three texts with two string arrays. Both arrays start empty and the remaining
 * fields start null, so absent keys read as empty lists or as null.
 */
package hr.gartania.bonbonapp.model.bpackage.activate.set;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Spackage {

    @SerializedName("package_type")
    @Expose
    private String packageType;
    @SerializedName("size")
    @Expose
    private String size;
    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("text_1")
    @Expose
    private String text1;
    @SerializedName("text_1_arr")
    @Expose
    private List<String> text1Arr = new ArrayList<>();
    @SerializedName("text_2")
    @Expose
    private String text2;
    @SerializedName("text_2_arr")
    @Expose
    private List<String> text2Arr = new ArrayList<>();

    public String getPackageType() {
        return packageType;
    }

    public String getSize() {
        return size;
    }

    public Integer getSuccess() {
        return success;
    }

    public String getText() {
        return text;
    }

    public String getText1() {
        return text1;
    }

    public List<String> getText1Arr() {
        return text1Arr;
    }

    public String getText2() {
        return text2;
    }

    public List<String> getText2Arr() {
        return text2Arr;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setText1Arr(List<String> text1Arr) {
        this.text1Arr = text1Arr;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public void setText2Arr(List<String> text2Arr) {
        this.text2Arr = text2Arr;
    }
}
