/*
 * Names the mjesto_posta table and its four columns as constants, so DbHelper's CREATE statement
 * and any queries use the same strings. The private constructor blocks instantiation.
 */
package hr.gartania.bonbonapp.model.localdatabase;

import android.provider.BaseColumns;

public final class MjestoPostaContract {

    private MjestoPostaContract() {
    }

    public static class MjestoPosta implements BaseColumns {
        public static final String TABLE_NAME = "mjesto_posta";
        public static final String COLUMN_NAME_MJESTO = "mjesto";
        public static final String COLUMN_NAME_POSTA = "posta";
        public static final String COLUMN_NAME_PBR = "pbroj";
        public static final String COLUMN_NAME_SEARCH = "search";
    }

}
