/*
 * Both strings are read by key and neither is checked. OptionDeselect takes these fields and
 * accessors unchanged, so renaming a key here changes the JSON shape both types read.
 */
package hr.gartania.bonbonapp.model.profile.packageall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a select event's deselect list. Either field may be null.
 */
public class Deselect {

    @Expose
    @SerializedName("package_group")
    private String packageGroup;

    @Expose
    @SerializedName("package_type")
    private String packageType;

    public String getPackageGroup() {
        return packageGroup;
    }

    public void setPackageGroup(String packageGroup) {
        this.packageGroup = packageGroup;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }
}
