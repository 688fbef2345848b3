package com.galsadex.cocenglishhymnay.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.InputStream;
import java.util.Scanner;

import nimrod.com.bukuende.R;

/**
 * The hymns, loaded from res/raw/hymns.txt when the database is first created. In that file each
 * hymn is its number line, its title line and its body, and a line "%" ends each hymn.
 */
public class HymnalDb {
    private final SQLiteOpenHelper helper;
    private SQLiteDatabase db;

    public HymnalDb(final Context context) {
        helper = new SQLiteOpenHelper(context, "hymnal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE hymns (number TEXT PRIMARY KEY, title TEXT, body TEXT)");
                InputStream in = context.getResources().openRawResource(R.raw.hymns);
                Scanner hymns = new Scanner(in, "UTF-8").useDelimiter("\\n%\\n");
                while (hymns.hasNext()) {
                    String[] hymn = hymns.next().split("\\n", 3);
                    db.execSQL("INSERT INTO hymns VALUES (?, ?, ?)", hymn);
                }
                hymns.close();
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void open() {
        db = helper.getReadableDatabase();
    }

    public void close() {
        helper.close();
    }

    /** Every hymn as (number, title, body), in hymn-number order. */
    public Cursor getAllHymns() {
        return db.rawQuery("SELECT number, title, body FROM hymns ORDER BY CAST(number AS INTEGER)", null);
    }
}
