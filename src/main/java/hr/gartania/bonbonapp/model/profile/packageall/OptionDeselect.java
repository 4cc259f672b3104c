package hr.gartania.bonbonapp.model.profile.packageall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The option that fires a select event. Either field may be null.
 */
public class OptionDeselect {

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
