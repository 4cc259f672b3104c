package hr.gartania.bonbonapp.model.profile;

/**
 * One package to activate, built on the phone. Only the packages screen sets an order; the others
 * keep 0, so the sort in PackageController never unboxes null.
 */
public class PackageActivate {

    private String size;

    private String type;

    private Integer order = 0;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }
}
