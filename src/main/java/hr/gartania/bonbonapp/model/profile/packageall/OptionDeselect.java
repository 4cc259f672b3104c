package hr.gartania.bonbonapp.model.profile.packageall;

/**
 * The option that fires a select event: the same two fields as a deselect entry. Either may be null.
 */
public class OptionDeselect extends Deselect {
}
