/*
 * Opens a SQLite file named by the caller plus ".db" and builds the schema through DatabaseHelper
 * on first open. When the version rises, it drops and recreates the listed tables, losing their
 * rows.
 */
package com.garvotia.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garvotia.app.utils.Logger;

public class FlavoredDatabase extends SQLiteOpenHelper {
    public static final String TAG = "DATABASE_DEBUG";
    Context context;

    public FlavoredDatabase(Context context, String databaseName) {
        // The version comes from Constants; raising it makes the next open call onUpgrade.
        super(context, databaseName+".db",null, Constants.DATABASE_VERSION );
        Logger.e(TAG,"db path: "+context.getDatabasePath(getDatabaseName()).getAbsolutePath());
        Logger.e(TAG,"db name: "+getDatabaseName());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DatabaseHelper.createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if(newVersion > oldVersion){
            DatabaseHelper.dropTables(db);
            onCreate(db);
        }


    }
}
