/*
 * Callback that receives an open SQLiteDatabase and runs its own statements against it.
 */
package com.garvotia.app.database.core;

import android.database.sqlite.SQLiteDatabase;

public interface QueryExecutor {
    void run(SQLiteDatabase db);
}
