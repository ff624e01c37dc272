/*
 * Runs SQLite operations described by DatabaseParams objects against an SQLiteDatabase the caller
 * supplies, plus a raw-query pass-through and a cursor dump for debugging. Every method is static
 * and keeps no state, so the caller owns both the database and the cursors it gets back.
 */
package com.garvotia.app.database.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.garvotia.app.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Thin static wrappers that unpack DatabaseParams into SQLiteDatabase calls. Cursors are returned
 * open.
 */
public class DatabaseUtils {

    public static int delete(SQLiteDatabase db, DatabaseParams.Delete p) {
        return db.delete(p.table, p.whereClause, p.whereArgs);
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert fails to add the row.
     */
    public static long insert(SQLiteDatabase db, DatabaseParams.Insert p) {
        return db.insert(p.table, p.nullColumnHack, p.values);
    }

    /**
     * Builds INSERT OR IGNORE from the keys of p.values, with one ? per key and the values in
     * bindArgs in the same key-set order. Example: table "t" with values {id=5, name="a"} gives
     * "INSERT OR IGNORE INTO t (id,name) VALUES (?,?)" and bindArgs [5, "a"]. A row that would
     * break a unique or primary key constraint is then skipped without an error.
     */
    public static void insertOrIgnore(SQLiteDatabase db, DatabaseParams.Insert p) {
        String columns = String.format("(%s)", TextUtils.join(",", p.values.keySet()));

        StringBuilder valueBuilder = new StringBuilder();
        ArrayList<String> keys = new ArrayList<>(p.values.keySet());
        Object[] bindArgs = new Object[keys.size()];
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            // values are bound as arguments instead of being written into the statement
            valueBuilder.append("?");
            bindArgs[i] = p.values.get(key);
            // Adds a comma after every placeholder but the last, so three keys give "?,?,?".
            if (i + 1 != p.values.keySet().size()) valueBuilder.append(",");
        }
        String values = String.format("(%s)", valueBuilder.toString());

        String sql = String.format("INSERT OR IGNORE INTO %s %s VALUES %s", p.table, columns, values);
        // The logged text holds only placeholders, never the bound values.
        Logger.e("DatabaseDebug", "sql: " + sql);
        db.execSQL(sql, bindArgs);
    }

    public static Cursor select(SQLiteDatabase db, DatabaseParams.Select p) {
        return db.query(p.distinct, p.table, p.columns, p.selection, p.selectionArgs, p.groupBy, p.having, p.orderBy, p.limit);
    }

    public static int update(SQLiteDatabase db, DatabaseParams.Update p) {
        return db.update(p.table, p.values, p.whereClause, p.whereArgs);
    }

    public static Cursor rawQuery(SQLiteDatabase db, String sql, String[] selectionArgs){
        return db.rawQuery(sql, selectionArgs);
    }

    /**
     * Moves the cursor from the first row to past the last, logging every column of each row as a
     * string, and leaves it after the last row. An empty cursor logs only the counts.
     */
    public static void printCursorData(Cursor cursor) {
        logd("cursor count: " + cursor.getCount());
        logd("cursor column count: " + cursor.getColumnCount());
        logd("cursor column names: " + Arrays.asList(cursor.getColumnNames()));

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            logd("inside print cursor loop");
            String[] columns = cursor.getColumnNames();
            for (String column : columns) {
                logd("column(" + column + "): " + cursor.getString(cursor.getColumnIndex(column)));
            }
            cursor.moveToNext();
        }
    }

    private static void logd(String message) {
        Logger.e("CURSOR_DEBUG", message);
    }
}
