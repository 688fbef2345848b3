/*
 * Keeps saved hymns in an SQLite table whose number column is unique; the table is created on
 * first open. open() must be called before any query, since db stays null until then, and close()
 * shuts the helper's connection.
 */
package com.galsadex.cocenglishhymnay.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The saved favourite hymns, each number once, in the order saved. */
public class FavoritesDb {
    private final SQLiteOpenHelper helper;
    private SQLiteDatabase db;

    public FavoritesDb(Context context) {
        helper = new SQLiteOpenHelper(context, "favorites.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " number TEXT UNIQUE, title TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void open() {
        db = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }

    /** Every favourite as (id, number, title), in the order saved. */
    public Cursor getFavorites() {
        // AUTOINCREMENT ids are never reused, so ordering by _id keeps save order even after
        // deletions; the caller must close the returned cursor.
        return db.rawQuery("SELECT _id, number, title FROM favorites ORDER BY _id", null);
    }

    /** Saves a hymn; false when that number is saved already. */
    public boolean addFavorite(String number, String title) {
        ContentValues values = new ContentValues();
        values.put("number", number);
        values.put("title", title);
        // With CONFLICT_IGNORE a duplicate number inserts nothing and returns -1; e.g. saving hymn
        // 12 twice yields true, then false.
        return db.insertWithOnConflict("favorites", null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1;
    }

    public void removeFavorite(String number) {
        // A number that is not saved deletes no row and raises no error.
        db.delete("favorites", "number = ?", new String[]{number});
    }
}
