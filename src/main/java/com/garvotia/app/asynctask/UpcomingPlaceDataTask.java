/*
 * Finds, on a background thread, the next place in an itinerary that a trail links to from the
 * selected place, and reports it with that trail's data to a callback the caller supplies. The
 * caller passes a PlaceDetailData holding the ordered place list, the selected place and an
 * itinerary flag. doInBackground scans the list entries after the selected place's index and,
 * through DatabaseManager, queries the trail table for a row running from the selected place to
 * each candidate. The matching trail and place go into one PlaceDetailResult created in the
 * constructor. onPostExecute hands that result to Callback.onPlaceIdentified on the main thread;
 * Callback.onPreExecute has already run before the work starts.
 */
package com.garvotia.app.asynctask;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.database.core.QueryExecutor;
import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.pojo.PlaceDetailData;
import com.garvotia.app.pojo.TrailData;
import com.garvotia.app.pojo.fts.retrieval.PlaceDetailResult;
import com.garvotia.app.utils.Logger;

import java.util.List;

public class UpcomingPlaceDataTask extends AsyncTask<PlaceDetailData, Void, PlaceDetailResult> {

    /**
     * Tag passed to every Logger.e call in this task.
     */
    final String TAG = "UPCOMING_TASK";

    /**
     * Receives both lifecycle notifications; onPreExecute and onPostExecute dereference it without
     * a null check, so it must not be null.
     */
    Callback callback;

    /**
     * Single result object that the background query fills and doInBackground returns; it is
     * created once per task instance, and its trail and upcoming place are set only when a
     * matching trail row is read.
     */
    PlaceDetailResult detailResult;

    Context context;

    public UpcomingPlaceDataTask(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        detailResult = new PlaceDetailResult();
    }

    public interface Callback {
        /**
         * Invoked from this task's onPreExecute, so it runs on the main thread before any
         * background work begins.
         */
        void onPreExecute();

        /**
         * Invoked from onPostExecute with the same PlaceDetailResult instance that doInBackground
         * filled, including when the itinerary flag is false and nothing was queried.
         */
        void onPlaceIdentified(PlaceDetailResult result);
    }

    @Override
    protected void onPreExecute() {
        this.callback.onPreExecute();
    }

    @Override
    protected PlaceDetailResult doInBackground(PlaceDetailData... params) {

        // Only the first argument is read, and it is read before the try block, so calling execute
        // with no arguments fails with ArrayIndexOutOfBoundsException instead of returning the
        // empty result.
        PlaceDetailData data = params[0];

        final List<PlaceData> dataList = data.getDataList();
        final PlaceData placeData = data.getPlaceData();

        try {
            // When no itinerary is selected nothing is queried and the result is returned
            // untouched.
            if (data.isItinerarySelected()) {
                //Itinerary has been selected
                Logger.e(TAG, "itinerary selected");

                // The query runs inside a QueryExecutor so that DatabaseManager supplies the
                // SQLiteDatabase; dataList and placeData are captured from this method and
                // detailResult from the task's field.
                DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                    @Override
                    public void run(SQLiteDatabase db) {

                        // Candidates start just after the selected place: with getIndex()
                        // returning 2 and a list of 6, the loop examines indices 3, 4 and 5.
                        int currentIndex = placeData.getIndex() + 1;

                        // i is declared outside the loop because the value it holds after the loop
                        // selects the upcoming place below.
                        int i = currentIndex;

                        Logger.e(TAG, "initial index: " + i);

                        if (currentIndex <= dataList.size()) {

                            Logger.e(TAG, " ---- initializing for loop to iterate through data list ---- ");
                            Logger.e(TAG, " ---- SELECTED PLACE DATA ---> " + placeData);

                            for (i = currentIndex; i < dataList.size(); i++) {
                                Logger.e(TAG, "loop run: " + i);
                                Logger.e(TAG, " --- UPCOMING PLACE DATA(candidate) ---> " + dataList.get(i));

                                // Looks for a trail row whose place A is the selected place and
                                // whose place B is the current candidate, with both ids bound as
                                // string arguments.
                                DatabaseParams.Select select = new DatabaseParams.Select();
                                select.selection = Constants.TRAIL_PLACE_A + " =? AND " + Constants.TRAIL_PLACE_B + " =?";
                                select.selectionArgs = new String[]{String.valueOf(placeData.getId()), String.valueOf(dataList.get(i).getId())};
                                select.columns = Constants.COLUMNS_TRAIL;
                                select.table = Constants.TABLE_TRAIL;

                                Cursor cursor = DatabaseUtils.select(db, select);

                                //first check if it has child in trail
                                try {
                                    // Only the first matching row is read; any further rows for
                                    // the same pair are ignored.
                                    if (cursor.moveToFirst()) {

                                        Logger.e(TAG, " --- trail cursor was not null --- ");

                                        Logger.e(TAG, " --- SELECTED PLACE --- " + placeData);
                                        Logger.e(TAG, " --- UPCOMING PLACE --- " + dataList.get(i));

                                        String tId = cursor.getString(cursor.getColumnIndex(Constants.TRAIL_ID));
                                        String tPlaceA = cursor.getString(cursor.getColumnIndex(Constants.TRAIL_PLACE_A));
                                        String tPlaceB = cursor.getString(cursor.getColumnIndex(Constants.TRAIL_PLACE_B));
                                        String tTrailName = cursor.getString(cursor.getColumnIndex(Constants.TRAIL_TITLE));
                                        String tTrailDesc = cursor.getString(cursor.getColumnIndex(Constants.TRAIL_DESCRIPTION));
                                        String tDuration = cursor.getString(cursor.getColumnIndex(Constants.TRAIL_TIME));
                                        String tWayPoints = cursor.getString(cursor.getColumnIndex(Constants.TRAIL_WAYPOINTS));

                                        TrailData trailData = new TrailData();
                                        // The trail id is parsed with Long.valueOf, so a
                                        // non-numeric id column throws NumberFormatException.
                                        trailData.setId(Long.valueOf(tId));
                                        trailData.setTrailPlaceA(tPlaceA);
                                        trailData.setTrailPlaceB(tPlaceB);
                                        trailData.setTrailName(tTrailName);
                                        trailData.setTrailDescription(tTrailDesc);
                                        // Duration is stored as text and may hold a fraction; it
                                        // is parsed as a double and truncated toward zero, so
                                        // "2.75" becomes 2.
                                        trailData.setTrailDuration((int)Double.parseDouble(tDuration));
                                        trailData.setTrailWayPoints(tWayPoints);

                                        detailResult.setTrailData(trailData);

                                        Logger.e(TAG, " --- TRAIL DATA --- " + trailData);

                                        // Leaves i at the matched candidate's index, which becomes
                                        // the upcoming place.
                                        break;

                                    } else {
                                        //no child of placeA in trail
                                        //possibility: last place in trail

                                        select.selection = Constants.TRAIL_PLACE_A + " =?";
                                        // Reuses the same Select without the place B condition, to
                                        // ask whether the selected place starts any trail at all.
                                        select.selectionArgs = new String[]{String.valueOf(placeData.getId())};

                                        Cursor myCursor = DatabaseUtils.select(db, select);

                                        // If the selected place does start some trail, this
                                        // candidate is not its destination and the scan moves on;
                                        // the inner cursor is closed in both branches because the
                                        // finally below closes only the outer one.
                                        if (myCursor.moveToFirst()) {
                                            myCursor.close();
                                            continue;
                                        } else {
                                            //last place has been found
                                            myCursor.close();
                                            i = -1;
                                            break;
                                        }
                                    }
                                } finally {
                                    // Runs on a match, on continue and on break alike, so each
                                    // candidate's outer cursor is closed before the next query.
                                    cursor.close();
                                }
                            }

                            // Reads the candidate at the index where the loop stopped; in the
                            // example above, a trail from the selected place to index 4 makes
                            // dataList.get(4) the upcoming place.
                            PlaceData upcomingPlaceData = dataList.get(i);

                            detailResult.setUpcomingPlace(upcomingPlaceData);
                        }
                    }
                });
            }
        } catch (Throwable throwable) {
            // Any Throwable that reaches here ends the work and returns the result as filled so
            // far instead of propagating.
            return detailResult;
        }

        return detailResult;
    }

    @Override
    protected void onPostExecute(PlaceDetailResult detailResult) {
        // Runs on the main thread with the value doInBackground returned, which is the
        // detailResult field itself.
        this.callback.onPlaceIdentified(detailResult);
    }
}
