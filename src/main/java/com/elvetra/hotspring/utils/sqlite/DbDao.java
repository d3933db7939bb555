/*
 * Keeps search keywords in a one-table SQLite database that is created on first open. Each method
 * opens the helper's database when called, and rows are only added or deleted, never updated.
 * insertData adds a row even when the name is already stored, because name has no unique
 * constraint; hasData tells whether a name is there.
 */
package com.elvetra.hotspring.utils.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history: one row per keyword, newest first.
 */
public class DbDao {
    private final SQLiteOpenHelper helper;

    public DbDao(Context context) {
        helper = new SQLiteOpenHelper(context, "history.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The autoincrement id grows with each insert, so ordering by id descending lists
                // the newest keywords first.
                db.execSQL("CREATE TABLE records(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
            }

            // With the version fixed at 1, this is not called.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void insertData(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        helper.getWritableDatabase().insert("records", null, values);
    }

    /**
     * Keywords containing tempName ("" gives all), newest first.
     */
    public List<String> queryData(String tempName) {
        List<String> list = new ArrayList<>();
        // The pattern wraps tempName in % wildcards, so "" matches every row; a % or _ inside
        // tempName also acts as a wildcard.
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT name FROM records WHERE name LIKE ? ORDER BY id DESC",
                new String[]{"%" + tempName + "%"});
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        return list;
    }

    public boolean hasData(String name) {
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT id FROM records WHERE name = ?", new String[]{name});
        boolean has = cursor.moveToNext();
        cursor.close();
        return has;
    }

    public void delete(String name) {
        helper.getWritableDatabase().delete("records", "name = ?", new String[]{name});
    }

    public void deleteData() {
        helper.getWritableDatabase().delete("records", null, null);
    }
}
