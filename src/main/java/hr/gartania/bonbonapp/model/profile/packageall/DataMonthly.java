/*
 * Maps a JSON object of nine boolean keys, each prefixed data_, onto nullable Boolean fields with
 * direct getters and setters. Gson sets the fields by reflection from the @SerializedName keys, so
 * a key missing from the response leaves its field null, and keys not declared here are ignored.
 */
package hr.gartania.bonbonapp.model.profile.packageall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataMonthly {

    /**
     * Keys such as data_a3, data_kis and data_vbd are kept verbatim in the annotations, and the
     * field names only follow them in camelCase, so any rename must leave each annotation value
     * untouched.
     */
    @SerializedName("data_a3")
    @Expose
    private Boolean dataA3;
    @SerializedName("data_extra_large")
    @Expose
    private Boolean dataExtraLarge;
    @SerializedName("data_kis")
    @Expose
    private Boolean dataKis;
    @SerializedName("data_large")
    @Expose
    private Boolean dataLarge;
    @SerializedName("data_medium")
    @Expose
    private Boolean dataMedium;
    @SerializedName("data_omg")
    @Expose
    private Boolean dataOmg;
    @SerializedName("data_small")
    @Expose
    private Boolean dataSmall;
    /**
     * Read each flag as Boolean.TRUE.equals(getDataVbd()) or similar, because unboxing the null
     * left by an absent key throws NullPointerException.
     */
    @SerializedName("data_vbd")
    @Expose
    private Boolean dataVbd;
    @SerializedName("data_yolo")
    @Expose
    private Boolean dataYolo;

    public Boolean getDataA3() {
        return dataA3;
    }

    public Boolean getDataExtraLarge() {
        return dataExtraLarge;
    }

    public Boolean getDataKis() {
        return dataKis;
    }

    public Boolean getDataLarge() {
        return dataLarge;
    }

    public Boolean getDataMedium() {
        return dataMedium;
    }

    public Boolean getDataOmg() {
        return dataOmg;
    }

    public Boolean getDataSmall() {
        return dataSmall;
    }

    public Boolean getDataVbd() {
        return dataVbd;
    }

    public Boolean getDataYolo() {
        return dataYolo;
    }

    public void setDataA3(Boolean dataA3) {
        this.dataA3 = dataA3;
    }

    public void setDataExtraLarge(Boolean dataExtraLarge) {
        this.dataExtraLarge = dataExtraLarge;
    }

    public void setDataKis(Boolean dataKis) {
        this.dataKis = dataKis;
    }

    public void setDataLarge(Boolean dataLarge) {
        this.dataLarge = dataLarge;
    }

    public void setDataMedium(Boolean dataMedium) {
        this.dataMedium = dataMedium;
    }

    public void setDataOmg(Boolean dataOmg) {
        this.dataOmg = dataOmg;
    }

    public void setDataSmall(Boolean dataSmall) {
        this.dataSmall = dataSmall;
    }

    public void setDataVbd(Boolean dataVbd) {
        this.dataVbd = dataVbd;
    }

    public void setDataYolo(Boolean dataYolo) {
        this.dataYolo = dataYolo;
    }

}
