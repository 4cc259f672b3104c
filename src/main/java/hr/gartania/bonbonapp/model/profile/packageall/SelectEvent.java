/*
 * Gson model that pairs a list of Deselect entries with one OptionDeselect.
 */
package hr.gartania.bonbonapp.model.profile.packageall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelectEvent {
   @Expose
   @SerializedName("deselect")
   private List<Deselect> deselect = null;

   /**
    * The JSON key is "option" even though the field and its accessors say optionDeselect; both
    * fields stay null when their keys are missing.
    */
   @Expose
   @SerializedName("option")
   private OptionDeselect optionDeselect = null;


    public List<Deselect> getDeselect() {
        return deselect;
    }

    public void setDeselect(List<Deselect> deselect) {
        this.deselect = deselect;
    }

    public OptionDeselect getOptionDeselect() {
        return optionDeselect;
    }

    public void setOptionDeselect(OptionDeselect optionDeselect) {
        this.optionDeselect = optionDeselect;
    }

}
