package com.garvotia.app.utils;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.io.File;

/**
 * Keeps one cached SQLiteDatabase at mDir/mName, or in memory when the name is null. On the first
 * writable open it brings the schema to mNewVersion through onCreate, onUpgrade or onDowngrade.
 */
public abstract class CustomSQLiteOpenHelper {
    private static final String TAG = "CustomSQLiteOpenHelper";
    private final String mDir;
    private final String mName;
    private final int mNewVersion;
    private final SQLiteDatabase.CursorFactory mFactory;
    private SQLiteDatabase mDatabase = null;
    /**
     * This flag is set while a database is being opened. It makes a call back into the getters
     * from onCreate, onUpgrade or onOpen fail fast instead of recursing.
     */
    private boolean mIsInitializing = false;

    /**
     * Creates a helper for a database file stored in the given directory.
     *
     * @param dir      to store the database.
     * @param name     of the database file, or null for an in-memory database.
     * @param factory  to use for creating cursor objects when opened read-only, or null for the default.
     * @param version  number of the database (>= 1).
     */
    public CustomSQLiteOpenHelper(String dir, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // Version 0 is what a brand-new file reports and is what triggers onCreate, so the target
        // version must be at least 1.
        if (version < 1) {
            throw new IllegalArgumentException("Version must be >= 1, was " + version);
        }

        mDir = dir;
        mName = name;
        mFactory = factory;
        mNewVersion = version;
    }

    /**
     * Return the name of the SQLite database being opened, as given to the constructor.
     */
    public String getDatabaseName() {
        return mName;
    }

    /**
     * Return the name of the directory where the SQLite database is located, as given to the constructor.
     *
     * @return - the name of the database directory
     */
    public String getDir(){
        return mDir;
    }

    /**
     * Create and/or open a database that will be used for reading and writing.
     * Once opened successfully, the database is cached, so you can
     * call this method every time you need to write to the database.
     * (Make sure to call {@link #close close} when you no longer need the
     * database.) Errors such as bad permissions or a full disk may cause
     * this method to fail, but future attempts may succeed if the problem is
     * fixed.
     * <p>
     * <p class="caution">Database upgrade may take a long time, you
     * should not call this method from the application main thread.
     *
     * @return a read/write database object valid until {@link #close} is called
     * @throws android.database.sqlite.SQLiteException if the database cannot be opened for writing
     * @see #getReadableDatabase
     */
    public synchronized SQLiteDatabase getWritableDatabase() {
        // A cached handle that is open but read-only is not returned. Execution falls through to
        // open a writable one, and the old handle is closed only after that succeeds.
        if (mDatabase != null) {
            if (!mDatabase.isOpen()) {
                // The cached database has been closed.
                mDatabase = null;
            } else if (!mDatabase.isReadOnly()) {
                return mDatabase;  // The database is already open for business.
            }
        }
        if (mIsInitializing) {
            throw new IllegalStateException("getWritableDatabase called recursively");
        }

        SQLiteDatabase db = null;
        try {
            mIsInitializing = true;
            // With a null name the database lives in memory, and its contents are lost once it is
            // closed.
            if (mName == null) {
                db = SQLiteDatabase.create(null);
            } else {
                String path = mDir + File.separator + mName;
                Logger.e(TAG,"path: " +path);
                Logger.e(TAG,"**************************");
                Logger.e(TAG,"creating database from path: " + path);
                Logger.e(TAG,"**************************");

                // CREATE_IF_NECESSARY turns a missing file into an empty database with version 0,
                // which routes to onCreate below.
                db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.CREATE_IF_NECESSARY);
            }
            int version = db.getVersion();
            if (version != mNewVersion) {
                // Create or migrate and setVersion share one transaction. If a callback throws,
                // the schema and the stored version both roll back, and the next open retries the
                // same step.
                db.beginTransaction();
                try {
                    if (version == 0) {
                        onCreate(db);
                    } else{
                        if (version > mNewVersion) {
                            onDowngrade(db, version, mNewVersion);
                        } else {
                            onUpgrade(db, version, mNewVersion);
                        }
                    }
                    db.setVersion(mNewVersion);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
            onOpen(db);
        } catch (Throwable e) {
            // On any failure the flag is reset and the half-opened handle is closed so a later
            // call can retry. The original error is then rethrown to the caller.
            mIsInitializing = false;
            if (db != null) {
                db.close();
            }
            throw e;
        }
        mIsInitializing = false;
        // Only now is a previously cached handle, which could be a read-only fallback, closed and
        // replaced. Errors on that close are ignored.
        if (mDatabase != null) {
            try { mDatabase.close(); } catch (Exception e) {}
        }
        mDatabase = db;
        return db;
    }

    /**
     * Create and/or open a database.  This will be the same object returned by
     * {@link #getWritableDatabase} unless some problem, such as a full disk,
     * requires the database to be opened read-only.  In that case, a read-only
     * database object will be returned.  If the problem is fixed, a future call
     * to {@link #getWritableDatabase} may succeed, in which case the read-only
     * database object will be closed and the read/write object will be returned
     * in the future.
     * <p>
     * <p class="caution">Like {@link #getWritableDatabase}, this method may
     * take a long time to return, so you should not call it from the
     * application main thread.
     *
     * @return a database object valid until {@link #getWritableDatabase}
     * or {@link #close} is called.
     * @throws android.database.sqlite.SQLiteException if the database cannot be opened
     * @see #getWritableDatabase
     */
    public synchronized SQLiteDatabase getReadableDatabase() {
        if (mDatabase != null) {
            if (mDatabase.isOpen()) {
                return mDatabase;  // The database is already open for business.
            } else {
                // The cached database has been closed.
                mDatabase = null;
            }
        }

        if (mIsInitializing) {
            throw new IllegalStateException("getReadableDatabase called recursively");
        }

        // A writable open is tried first. Only an SQLiteException on a named file falls through to
        // a read-only open; an in-memory database has no file to reopen.
        try {
            return getWritableDatabase();
        } catch (SQLiteException e) {
            if (mName == null) {
                throw e;  // Can't open a temp database read-only!
            }
            Log.e(TAG, "Couldn't open " + mName + " for writing (will try read-only):", e);
        }

        SQLiteDatabase db = null;
        try {
            mIsInitializing = true;
            String path = mDir + "/" + mName;
            db = SQLiteDatabase.openDatabase(path, mFactory, SQLiteDatabase.OPEN_READONLY);
            // A read-only handle cannot run the create or upgrade steps, so any version mismatch
            // is an error here.
            if (db.getVersion() != mNewVersion) {
                throw new SQLiteException("Can't upgrade read-only database from version " +
                        db.getVersion() + " to " + mNewVersion + ": " + path);
            }
            onOpen(db);
            Log.w(TAG, "Opened " + mName + " in read-only mode");
            mDatabase = db;
            return mDatabase;
        } finally {
            mIsInitializing = false;
            // The new handle is closed only when it was not stored, that is, when the version
            // check or onOpen threw.
            if (db != null && db != mDatabase) {
                db.close();
            }
        }
    }

    /**
     * Close any open database object.
     */
    public synchronized void close() {
        // Closing during an open would leave the flag and the cache inconsistent, so it is
        // rejected.
        if (mIsInitializing) throw new IllegalStateException("Closed during initialization");

        if (mDatabase != null && mDatabase.isOpen()) {
            mDatabase.close();
            mDatabase = null;
        }
    }

    /**
     * Called when the database needs to be downgraded. This is strictly similar to
     * {@link #onUpgrade} method. Default implementation throws
     * {@link SQLiteException}.
     * <p>
     * This method executes within a transaction.  If an exception is thrown, all changes
     * will automatically be rolled back.
     *
     * @param db         The database.
     * @param oldVersion The old database version.
     * @param newVersion The new database version.
     */
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Because this runs inside the open transaction, throwing leaves the stored version and
        // schema unchanged.
        throw new SQLiteException("Can't downgrade database from version " +
                oldVersion + " to " + newVersion);
    }

    /**
     * Called after the database has been opened, and created or upgraded if needed.
     * You should not call {@link SQLiteDatabase#close} in this method.
     *
     * @param db The database.
     */
    public void onOpen(SQLiteDatabase db) {
    }

    /**
     * Called when the database is created for the first time. This is where the
     * creation of tables and the initial population of the tables should happen.
     *
     * @param db The database.
     */
    public abstract void onCreate(SQLiteDatabase db);

    /**
     * Called when the database needs to be upgraded. The implementation
     * should use this method to drop tables, add tables, or do anything else it
     * needs to upgrade to the new schema version.
     * <p>
     * This method executes within a transaction.  If an exception is thrown, all changes
     * will automatically be rolled back.
     *
     * @param db         The database.
     * @param oldVersion The old database version.
     * @param newVersion The new database version.
     */
    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
