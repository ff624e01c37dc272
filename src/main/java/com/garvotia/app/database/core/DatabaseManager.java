package com.garvotia.app.database.core;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Shares one open database among all callers. Each openDatabase() must be paired with one
 * closeDatabase(); the database is opened on the first open and closed when the count of opens
 * drops back to zero, so nested and concurrent users keep it open for one another.
 * <p>
 * The helper is replaced by each initializeInstance call, because the region, and with it the
 * database file, can change. A replacement made while the database is in use takes effect once
 * the current users have closed it.
 */
public class DatabaseManager {

    private static DatabaseManager instance;
    private static SQLiteOpenHelper databaseHelper;
    private static SQLiteDatabase database;
    private static int openCounter = 0;

    private DatabaseManager() {
    }

    public static synchronized void initializeInstance(SQLiteOpenHelper helper) {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        databaseHelper = helper;
    }

    /**
     * @throws IllegalStateException when initializeInstance was never called
     */
    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(DatabaseManager.class.getSimpleName()
                    + " is not initialized, call initializeInstance(..) first.");
        }
        return instance;
    }

    /**
     * @return The helper given to the last initializeInstance call, or null before the first
     */
    public static synchronized SQLiteOpenHelper getDatabaseHelperInstance() {
        return databaseHelper;
    }

    public static synchronized SQLiteDatabase openDatabase() {
        if (databaseHelper == null) {
            throw new IllegalStateException(DatabaseManager.class.getSimpleName()
                    + " is not initialized, call initializeInstance(..) first.");
        }
        openCounter++;
        if (openCounter == 1 || database == null || !database.isOpen()) {
            database = databaseHelper.getWritableDatabase();
        }
        return database;
    }

    /**
     * Closes the database when this is the last of the opens; an unpaired call does nothing.
     */
    public static synchronized void closeDatabase() {
        if (openCounter == 0) {
            return;
        }
        openCounter--;
        if (openCounter == 0 && database != null) {
            database.close();
            database = null;
        }
    }

    /**
     * Runs the work on the calling thread and returns when it has finished. The work may itself
     * call executeQuery; the inner call shares the open database.
     */
    public void executeQuery(QueryExecutor executor) {
        SQLiteDatabase db = openDatabase();
        try {
            executor.run(db);
        } finally {
            closeDatabase();
        }
    }
}
