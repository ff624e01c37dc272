/*
 * Plain mutable holders that gather the arguments for one SQLite select, insert, update or delete,
 * so DatabaseUtils can unpack them field by field into the matching SQLiteDatabase call. Fields
 * left unset stay null or false.
 */
package com.garvotia.app.database.core;

import android.content.ContentValues;

public class DatabaseParams {

    public static class Select{
        public boolean distinct;
        public String table;
        public String[] columns;
        public String selection;
        public String[] selectionArgs;
        public String groupBy;
        public String having;
        public String orderBy;
        public String limit;
    }

    public static class Insert{
        public String table;
        /**
         * Only DatabaseUtils.insert reads this field; insertOrIgnore builds its statement from
         * values alone.
         */
        public String nullColumnHack;
        public ContentValues values;
    }

    public static class Update{
        public String   table;
        public ContentValues values;
        public String   whereClause;
        public String[] whereArgs;
    }

    public static class Delete{
        public String table;
        public String whereClause;
        public String[] whereArgs;
    }
}
