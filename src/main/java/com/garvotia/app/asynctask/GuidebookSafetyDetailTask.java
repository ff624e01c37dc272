/*
 * Fills a BaseGuideSafety item with its linked checklists, dropdowns and place cards, running as a
 * DatabaseLoadTask. obtainParams must supply the item before runDbOperation uses it.
 * runDbOperation then reads link tables keyed by the item's id and hands each resulting cursor to
 * the item's init methods, returning the same item it was given.
 */
package com.garvotia.app.asynctask;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.pojo.BaseGuideSafety;
import com.garvotia.app.utils.Logger;

public class GuidebookSafetyDetailTask extends DatabaseLoadTask<BaseGuideSafety, Void, BaseGuideSafety> {

    /**
     * Set by obtainParams and changed in place by runDbOperation, which returns this same
     * instance.
     */
    private BaseGuideSafety item;

    public GuidebookSafetyDetailTask(TaskCallback<BaseGuideSafety> callback) {
        super(callback);
    }

    @Override
    public void obtainParams(BaseGuideSafety... params) {
        super.obtainParams(params);
        // Only the first parameter is used; a call with no parameters throws
        // ArrayIndexOutOfBoundsException here.
        item = params[0];
    }

    @Override
    public BaseGuideSafety runDbOperation(SQLiteDatabase db) {
        // for checklist
        DatabaseParams.Select params = new DatabaseParams.Select();
        params.table = "checklists_for_guide_safety";
        // For an item whose getId() is 7, selectionArgs becomes {"7"} and the query returns every
        // checklist link row for guide 7.
        params.selection = Constants.GS_GUIDE_ID + " =?";
        params.selectionArgs = new String[]{String.valueOf(item.getId())};
        params.columns = Constants.COLUMNS_GS_CHECKLISTS;

        Cursor checklistCursor = DatabaseUtils.select(db, params);
        try {
            // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop body never
            // runs and no checklist is added.
            checklistCursor.moveToFirst();
            while (!checklistCursor.isAfterLast()) {

                String checklistId = checklistCursor.getString(checklistCursor.getColumnIndex("checklist_id"));

                DatabaseParams.Select checklistParams = new DatabaseParams.Select();
                checklistParams.table = "checklist";
                checklistParams.selection = "identifier =?";
                checklistParams.selectionArgs = new String[]{checklistId};
                checklistParams.columns = Constants.COLUMNS_CHECKLIST;

                // One extra query per link row, matched on the checklist identifier. The resulting
                // cursor goes to initChecklists and is not closed in this method, unlike
                // checklistCursor.
                Cursor checklistRow = DatabaseUtils.select(db, checklistParams);
                item.initChecklists(checklistRow);

                checklistCursor.moveToNext();
            }
        } finally {
            checklistCursor.close();
        }

        // for dropdown
        DatabaseParams.Select dropdownParams = new DatabaseParams.Select();
        dropdownParams.table = "dropdowns_for_guide_safety";
        dropdownParams.selection = Constants.GS_GUIDE_ID + " =?";
        dropdownParams.selectionArgs = new String[]{String.valueOf(item.getId())};
        dropdownParams.columns = Constants.COLUMNS_GS_DROPDOWNS;

        Cursor dropdownCursor = DatabaseUtils.select(db, dropdownParams);
        // Dropdowns need no second lookup: the link-table cursor itself goes to initDropdowns, and
        // it is not closed here.
        item.initDropdowns(dropdownCursor);

        // for placecard
        DatabaseParams.Select cardParams = new DatabaseParams.Select();
        cardParams.table = Constants.TABLE_GUIDE_SAFETY_PLACECARD;
        cardParams.selection = Constants.GS_GUIDE_ID + " =?";
        cardParams.selectionArgs = new String[]{String.valueOf(item.getId())};
        cardParams.columns = Constants.COLUMNS_GS_PLACECARDS;

        // Same two-step pattern as checklists: link rows give placecard ids, and each id is
        // resolved against TABLE_PLACECARD by PLACECARD_ID, with the row cursor passed to
        // initCards.
        Cursor cardLinkCursor = DatabaseUtils.select(db, cardParams);
        try {
            cardLinkCursor.moveToFirst();
            while (!cardLinkCursor.isAfterLast()) {

                String placecardId = cardLinkCursor.getString(cardLinkCursor.getColumnIndex(Constants.GS_PLACECARD_ID));
                Logger.e("error-debug", ">>> placecard id: " + placecardId);

                DatabaseParams.Select cardRowParams = new DatabaseParams.Select();
                cardRowParams.table = Constants.TABLE_PLACECARD;
                cardRowParams.selection = Constants.PLACECARD_ID + " =?";
                cardRowParams.selectionArgs = new String[]{placecardId};
                cardRowParams.columns = Constants.COLUMNS_PLACECARD;

                Cursor cardRow = DatabaseUtils.select(db, cardRowParams);
                item.initCards(cardRow);

                cardLinkCursor.moveToNext();
            }
        } finally {
            cardLinkCursor.close();
        }


        return item;
    }

    /**
     * Holds the same tag string that the placecard log line writes literally.
     */
    public static final String ERROR_DEBUG = "error-debug";
}
