/*
 * Exercises the local SQLite helper under Robolectric, which supplies the application context. It
 * opens a writable database, inserts one place row and one street row, and reads each back with a
 * parameterised query. It then calls the upgrade hook directly and checks that the street table is
 * left with zero rows.
 */
package hr.gartania.bonbonapp.model.localdatabase;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hr.gartania.bonbonapp.model.localdatabase.MjestoPostaContract.MjestoPosta;
import hr.gartania.bonbonapp.model.localdatabase.MjestoUlicaContract.MjestoUlica;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    @Test
    public void storesPlacesAndStreetsAndUpgradeEmptiesThem() {
        DbHelper helper = new DbHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues place = new ContentValues();
        place.put(MjestoPosta.COLUMN_NAME_MJESTO, "Zagreb");
        place.put(MjestoPosta.COLUMN_NAME_POSTA, "Zagreb");
        place.put(MjestoPosta.COLUMN_NAME_PBR, "10000");
        place.put(MjestoPosta.COLUMN_NAME_SEARCH, "10000 Zagreb");
        db.insert(MjestoPosta.TABLE_NAME, null, place);
        ContentValues street = new ContentValues();
        street.put(MjestoUlica.COLUMN_NAME_MJESTO, "Zagreb");
        street.put(MjestoUlica.COLUMN_NAME_ULICA, "Ilica");
        db.insert(MjestoUlica.TABLE_NAME, null, street);

        // The LIKE pattern with wildcards on both sides matches "Zagreb" anywhere in the search
        // column, so the "10000 Zagreb" value inserted above is found and its postal code
        // returned.
        Cursor c = db.query(MjestoPosta.TABLE_NAME, new String[]{MjestoPosta.COLUMN_NAME_PBR},
                MjestoPosta.COLUMN_NAME_SEARCH + " LIKE ?", new String[]{"%Zagreb%"}, null, null, null);
        c.moveToFirst();
        assertEquals("10000", c.getString(0));
        c.close();
        c = db.query(MjestoUlica.TABLE_NAME, new String[]{MjestoUlica.COLUMN_NAME_ULICA},
                MjestoUlica.COLUMN_NAME_MJESTO + " = ?", new String[]{"Zagreb"}, null, null, null);
        c.moveToFirst();
        assertEquals("Ilica", c.getString(0));
        c.close();

        // Passing the current version and one higher runs the upgrade path on the already open
        // database, without reopening it; only the street table is checked afterwards.
        helper.onUpgrade(db, DbHelper.DATABASE_VERSION, DbHelper.DATABASE_VERSION + 1);
        c = db.query(MjestoUlica.TABLE_NAME, null, null, null, null, null, null);
        assertEquals(0, c.getCount());
        c.close();
        helper.close();
    }
}
