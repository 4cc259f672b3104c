package hr.gartania.bonbonapp.model.profile.packageall;

import e.c.c.v.a;
import e.c.c.v.c_2;

import java.util.List;

/**
 * Both fields start as null. An event may carry a deselect list, an option, both or neither.
 */
public class SelectEvent {
   @a
   @c_2("deselect")
   private List<Deselect> deselect = null;

   @a
   @c_2("option")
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
