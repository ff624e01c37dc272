/*
 * Writes lodge review changes into the local database in one DatabaseManager.executeQuery pass.
 * Each constructor sets only one of lodgeComment or syncResponse, so a given loader runs either
 * the insert branch or the sync branch. Inserting adds a user_comment_tracker row and then a
 * review row marked unsynced (status 0), and keeps the value returned for the review insert for
 * getReviewId. A sync response whose status is success marks the matching review row as synced
 * (status 1). The loader returns itself, so the caller reads its getters in the load callback.
 */
package com.garvotia.app.asyncloader;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.AsyncTaskLoader;

import com.garvotia.app.asyncloader.helper.LoaderInterface;
import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.database.core.QueryExecutor;
import com.garvotia.app.pojo.CommentSyncResponse;
import com.garvotia.app.pojo.LodgeComment;
import com.garvotia.app.utils.DateFunctions;
import com.garvotia.app.utils.Logger;

public class CommentDatabaseEntryLoader extends AsyncTaskLoader<LoaderInterface> implements LoaderInterface<CommentDatabaseEntryLoader> {

    LodgeComment lodgeComment;

    CommentSyncResponse syncResponse;

    /**
     * Filled only by the insert branch, so it stays null for a loader built from a sync response.
     */
    Long id;

    public CommentDatabaseEntryLoader(Context context, LodgeComment lodgeComment) {
        super(context);
        this.lodgeComment = lodgeComment;
    }

    public CommentDatabaseEntryLoader(Context context, CommentSyncResponse syncResponse) {
        super(context);
        this.syncResponse = syncResponse;
    }

    @Override
    public LoaderInterface<CommentDatabaseEntryLoader> loadInBackground() {

        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {

                // The tracker row links the lodge to the place the comment was written from; it is
                // inserted before the review row.
                if (lodgeComment != null) {
                    //insert data into database
                    //update user comment tracker table
                    DatabaseParams.Insert insert = new DatabaseParams.Insert();
                    insert.table = "user_comment_tracker";
                    ContentValues values = new ContentValues();
                    values.put("lodge_id", lodgeComment.getLodgeData().id);
                    values.put("place_id", lodgeComment.getPlaceId());
                    insert.values = values;
                    Logger.e("trackerId: " + DatabaseUtils.insert(db, insert));

                    // The Insert object and the ContentValues are reused; clearing is needed
                    // because the same values object would otherwise still carry lodge_id and
                    // place_id into the review insert.
                    insert.table = Constants.TABLE_STAY_EAT_REVIEW;
                    values.clear();
                    values.put(Constants.REVIEW_BY, lodgeComment.getUserName());
                    // The review date is the device's current timestamp at insert time, not a
                    // value taken from the comment.
                    values.put(Constants.REVIEW_DATE, DateFunctions.currentTimeStamp());
                    values.put(Constants.REVIEW_TITLE, lodgeComment.getCommentTitle());
                    values.put(Constants.REVIEW_STAY_EAT_ID, lodgeComment.getLodgeData().id);
                    // Zero marks the review as not yet sent; the sync branch below sets it to 1.
                    values.put(Constants.REVIEW_SYNC_STATUS, 0); //by default 0
                    values.put(Constants.REVIEW_RATING_CLEAN, lodgeComment.getCleanlinessRating());
                    values.put(Constants.REVIEW_RATING_FRIEND, lodgeComment.getFriendlinessRating());
                    values.put(Constants.REVIEW_RATING_SERVICE, lodgeComment.getServicesRating());
                    values.put(Constants.REVIEW_TEXT, lodgeComment.getComment());
                    values.put(Constants.REVIEW_REVIEWER_EMAIL, lodgeComment.getEmailId());
                    insert.values = values;
                    // Stored so the caller can later pass this review on, through getReviewId, for
                    // syncing.
                    id = DatabaseUtils.insert(db, insert);
                }

                //if sync response is successful update sync data
                if (syncResponse != null) {
                    // The status is compared without regard to case; any other status leaves the
                    // row at sync status 0.
                    if (syncResponse.getStatus().equalsIgnoreCase("success")) {
                        DatabaseParams.Update update = new DatabaseParams.Update();
                        update.table = Constants.TABLE_STAY_EAT_REVIEW;
                        // The unique id from the server response is bound to the ? placeholder and
                        // matched against REVIEW_ID, so only that one review is updated.
                        update.whereArgs = new String[] {syncResponse.getData().getUniqueId()};
                        update.whereClause = Constants.REVIEW_ID + " =?";
                        ContentValues values = new ContentValues();
                        values.put(Constants.REVIEW_SYNC_STATUS, 1);
                        update.values = values;
                        DatabaseUtils.update(db, update);
                    }
                }
            }
        });
        return this;
    }

    public LodgeComment getLodgeComment() {
        return lodgeComment;
    }

    public CommentSyncResponse getSyncResponse() {
        return syncResponse;
    }

    public Long getReviewId() {
        return id;
    }

    @Override
    public CommentDatabaseEntryLoader getLoader() {
        return this;
    }
}
