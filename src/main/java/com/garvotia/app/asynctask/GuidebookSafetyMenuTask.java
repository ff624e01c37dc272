/*
 * Loads every guidebook or safety entry whose GUIDE_TYPE column equals the given type, running as
 * a DatabaseLoadTask. Each row becomes a BaseGuideSafety built from the context, the type, the
 * cursor positioned on that row, and the region item. Entries keep cursor order.
 */
package com.garvotia.app.asynctask;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.pojo.BaseGuideSafety;

import java.util.ArrayList;
import java.util.List;

public class GuidebookSafetyMenuTask extends DatabaseLoadTask<Void, Void, List<BaseGuideSafety>> {

    private @BaseGuideSafety.What String type;
    private Context context;
    /**
     * Passed unchanged to every BaseGuideSafety this task creates.
     */
    RegionListingActivity.RegionItem regionItem;

    public GuidebookSafetyMenuTask(Context context, @BaseGuideSafety.What String type, TaskCallback callback, RegionListingActivity.RegionItem regionItem) {
        super(callback);
        this.context = context;
        this.type = type;
        this.regionItem = regionItem;
    }

    @Override
    public List<BaseGuideSafety> runDbOperation(SQLiteDatabase db) {
        List<BaseGuideSafety> list = new ArrayList<>();
        DatabaseParams.Select params = new DatabaseParams.Select();
        params.table = Constants.TABLE_GUIDEBOOK_SAFETY;
        params.selection = Constants.GUIDE_TYPE + " =?";
        params.selectionArgs = new String[]{type};
        params.columns = Constants.COLUMNS_GUIDEBOOK;

        Cursor cursor = DatabaseUtils.select(db, params);
        try {
            // For an empty result, moveToFirst fails, isAfterLast is true, and an empty list is
            // returned; the finally block closes the cursor in all cases.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                list.add(new BaseGuideSafety(context, type, cursor, regionItem));
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
