/*
 * Looks up the estimated time for a search hit in the trail table, using the hit's id from the
 * base class.
 */
package com.garvotia.app.pojo.fts.retrieval;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;

public class TrailResult extends BasePlaceResult {

	/**
	 * Stays null when no trail row matches or the time column is null.
	 */
	String estimatedTime;

	public TrailResult(Cursor cursor, SQLiteDatabase db) {
		super(cursor);
		initData(db);
	}

	public void initData(SQLiteDatabase db) {

		DatabaseParams.Select selectTrail = new DatabaseParams.Select();
		selectTrail.table = Constants.TABLE_TRAIL;
		selectTrail.columns = Constants.COLUMNS_TRAIL;

		selectTrail.selection = Constants.TRAIL_ID + " =?";
		selectTrail.selectionArgs = new String[] { String.valueOf(getId()) };

		Cursor cursor = DatabaseUtils.select(db, selectTrail);
		// Only the first matching row is read.
		if (cursor.moveToFirst()) {
			estimatedTime = cursor.getString(cursor
					.getColumnIndex(Constants.TRAIL_TIME));

		}
		// Closed whether or not a row was found.
		cursor.close();

	}

	public String getEstimatedTime() {
		return estimatedTime;
	}
}
