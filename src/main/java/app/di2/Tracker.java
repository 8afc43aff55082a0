/*
 * Opens a SQLite database by name and version through SQLiteOpenHelper, passing null for the
 * default cursor factory.
 */
package app.di2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The session store's database, opened by name and schema version.
 */
public class Tracker extends SQLiteOpenHelper {

    public Tracker(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
