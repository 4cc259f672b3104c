/*
 * Gson fills the list of Row entries from the "row" key. The list starts empty, so a reply that
 * leaves the key out gives an empty list, not null.
 */
package hr.gartania.bonbonapp.model.profile.bill;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Payment details of a bill as label/value rows.
 */
public class PayingInfo {

    @Expose
    @SerializedName("row")
    private List<Row> row = new ArrayList<>();

    public List<Row> getRow() {
        return row;
    }

    public void setRow(List<Row> row) {
        this.row = row;
    }
}
