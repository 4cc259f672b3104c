/*
 * Creates and versions the local SQLite file with two tables built from the contract constants,
 * each made only of TEXT columns. SQLiteOpenHelper calls onCreate the first time the file is
 * opened, and it calls onUpgrade or onDowngrade when DATABASE_VERSION differs from the version
 * stored in the file.
 */
package hr.gartania.bonbonapp.model.localdatabase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import hr.gartania.bonbonapp.model.localdatabase.MjestoPostaContract.MjestoPosta;
import hr.gartania.bonbonapp.model.localdatabase.MjestoUlicaContract.MjestoUlica;

public class DbHelper extends SQLiteOpenHelper {

    /**
     * Raising or lowering this number makes the next open drop and recreate both tables, which
     * discards all their rows.
     */
    public static final int DATABASE_VERSION = 3;
    public static final String DATABASE_NAME = "mjestoPosta.db";

    /**
     * MjestoPosta here is the nested contract class imported above, not the row holder class of
     * the same name.
     */
    private static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + MjestoPosta.TABLE_NAME + " (" +
                    MjestoPosta.COLUMN_NAME_MJESTO + " TEXT," +
                    MjestoPosta.COLUMN_NAME_POSTA + " TEXT," +
                    MjestoPosta.COLUMN_NAME_PBR + " TEXT," +
                    MjestoPosta.COLUMN_NAME_SEARCH + " TEXT)";

    private static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + MjestoPosta.TABLE_NAME;

    private static final String SQL_CREATE_ENTRIES2 =
            "CREATE TABLE " + MjestoUlica.TABLE_NAME + " (" +
                    MjestoUlica.COLUMN_NAME_MJESTO + " TEXT," +
                    MjestoUlica.COLUMN_NAME_ULICA + " TEXT)";

    private static final String SQL_DELETE_ENTRIES2 =
            "DROP TABLE IF EXISTS " + MjestoUlica.TABLE_NAME;


    /**
     * No CursorFactory is passed, so the default one is used. The file is not opened until a
     * readable or writable database is requested.
     */
    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(SQL_CREATE_ENTRIES);
        sqLiteDatabase.execSQL(SQL_CREATE_ENTRIES2);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL(SQL_DELETE_ENTRIES);
        sqLiteDatabase.execSQL(SQL_DELETE_ENTRIES2);
        onCreate(sqLiteDatabase);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Reuses the drop-and-recreate path, so a higher stored version resets the tables instead
        // of reaching SQLiteOpenHelper's default, which throws.
        onUpgrade(db, oldVersion, newVersion);
    }
}
