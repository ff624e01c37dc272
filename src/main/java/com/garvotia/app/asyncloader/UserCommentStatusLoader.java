/*
 * Decides in the background whether a comment may be posted, by counting rows in the
 * user_comment_tracker table for a lodge id and for a place id. loadInBackground runs both queries
 * inside one DatabaseManager executeQuery call and stores the two outcomes in fields. It then
 * returns the loader itself as its result, so the receiver calls userCanComment on it to read the
 * combined answer.
 */
package com.garvotia.app.asyncloader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.AsyncTaskLoader;

import com.garvotia.app.asyncloader.helper.LoaderInterface;
import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.database.core.QueryExecutor;

public class UserCommentStatusLoader extends AsyncTaskLoader<LoaderInterface> implements LoaderInterface<UserCommentStatusLoader>{

    String placeId;
    String lodgeId;

    boolean hasValidPlaceEntryCount;
    boolean hasLodgeEntry;

    /**
     * Expects the place id first and the lodge id second; fewer than two arguments throws
     * ArrayIndexOutOfBoundsException.
     */
    public UserCommentStatusLoader(Context context, String... params) {
        super(context);
        placeId = params[0];
        lodgeId = params[1];
    }

    @Override
    public LoaderInterface loadInBackground() {

        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase database) {
                DatabaseParams.Select select = new DatabaseParams.Select();
                select.table = "user_comment_tracker";
                select.selection = "lodge_id =?";
                select.selectionArgs = new String[]{lodgeId};

                Cursor c = DatabaseUtils.select(database, select);

                // moveToFirst returns false only when the lodge query matched no rows.
                if(!c.moveToFirst()){
                    hasLodgeEntry = false;
                }
                else{
                    hasLodgeEntry = true;
                }

                c.close();

                // select place entries by placeId
                select.selection = "place_id =?";
                // Reuses the same select on the same table, so only the filter changes between the
                // two queries.
                select.selectionArgs = new String[]{placeId};

                c = DatabaseUtils.select(database, select);
                int entryCount = c.getCount();
                c.close();

                // For example, two tracked rows for the place still allow a comment, while a third
                // makes this false.
                if(entryCount <= 2){
                    hasValidPlaceEntryCount = true;
                }
                else{
                    hasValidPlaceEntryCount = false;
                }
            }
        });


        return this;
    }

    /**
     * - User can comment only if placeId entry count is less than or equal to two AND
     * - User has no entry with provided lodgeId
     * @return true if the user can comment, false otherwise.
     */
    public boolean userCanComment(){
        return hasValidPlaceEntryCount && !hasLodgeEntry;
    }

    @Override
    public UserCommentStatusLoader getLoader() {
        return this;
    }
}
