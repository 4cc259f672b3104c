/*
 * Names the mjesto_ulica table and its two columns. "mjesto" is also a column of mjesto_posta, so
 * queries over both tables need table-qualified names.
 */
package hr.gartania.bonbonapp.model.localdatabase;

import android.provider.BaseColumns;

public final class MjestoUlicaContract {

    private MjestoUlicaContract() {
    }

    public static class MjestoUlica implements BaseColumns {
        public static final String TABLE_NAME = "mjesto_ulica";
        public static final String COLUMN_NAME_MJESTO = "mjesto";
        public static final String COLUMN_NAME_ULICA = "ulica";
    }

}
