/*
 * Turns a list of placecard ids into one select per id on the placecard table, in the same order,
 * and leaves the running of those queries to CursorLoadTask.
 */
package com.garvotia.app.asynctask;

import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseParams;

import java.util.ArrayList;
import java.util.List;

public class PlacecardCursorTask extends CursorLoadTask<List<String>, Void> {

    public PlacecardCursorTask(TaskCallback callback) {
        super(callback);
    }

    @Override
    public List<DatabaseParams.Select> selectQueries(List<String>... params) {
        List<DatabaseParams.Select> selectQueryList = new ArrayList<>();
        // Only the first list passed is read; an empty list yields an empty query list.
        List<String> placeIdList = params[0];
        for (String placecardId : placeIdList) {
            DatabaseParams.Select select = new DatabaseParams.Select();
            select.table = Constants.TABLE_PLACECARD;
            select.columns = Constants.COLUMNS_PLACECARD;
            select.selection = Constants.PLACECARD_ID + " =?";
            select.selectionArgs = new String[]{placecardId};
            selectQueryList.add(select);
        }

        return selectQueryList;
    }
}
