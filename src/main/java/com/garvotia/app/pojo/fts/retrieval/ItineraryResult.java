/*
 * Turns a search hit into an ItineraryData. The base class reads the hit from the cursor, and
 * initData then copies the hit's id, name, description and season. It also looks up the itinerary
 * row with the same id to add the change point, duration, difficulty and place ids. When no
 * itinerary row matches, those four fields stay unset.
 */
package com.garvotia.app.pojo.fts.retrieval;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.pojo.ItineraryData;

public class ItineraryResult extends BasePlaceResult {

	ItineraryData itineraryData;

	public ItineraryResult(Cursor cursor, SQLiteDatabase db) {
		super(cursor);
		initData(db);
	}

	public void initData(SQLiteDatabase db) {
		// A new object is made on each call, so calling initData again replaces the one returned
		// earlier by getItineraryData.
		itineraryData = new ItineraryData();

		itineraryData.setId(getId());
		itineraryData.setName(getName());
		itineraryData.setDescription(getDescription());
		itineraryData.setSeason(getSeason());

		DatabaseParams.Select select = new DatabaseParams.Select();
		select.table = Constants.TABLE_ITINERARY;
		select.columns = Constants.COLUMNS_ITINERARY;
		select.selection = Constants.ITINERARY_ID + " =?";
		select.selectionArgs = new String[] { String.valueOf(getId()) };

		Cursor cursor = DatabaseUtils.select(db, select);
		// Only the first matching row is read; with no match, the object keeps just the four
		// values copied from the hit.
		if (cursor.moveToFirst()) {
			String changePoint = cursor.getString(cursor
					.getColumnIndex(Constants.ITINERARY_WAYPOINTS_PLACE_CHANGE_POINT));

			String duration = cursor.getString(cursor
					.getColumnIndex(Constants.ITINERARY_DURATION));

			// The difficulty is taken from the grade column.
			String difficulty = cursor.getString(cursor
					.getColumnIndex(Constants.ITINERARY_GRADE));

			// This is the same column that PlaceResult splits into several place ids; here it is
			// stored unsplit.
			String placeId = cursor.getString(cursor
					.getColumnIndex(Constants.ITINERARY_PLACE_ID));
			
			itineraryData.setChangePoint(changePoint);
			itineraryData.setDuration(duration);
			itineraryData.setDifficulty(difficulty);
			itineraryData.setPlaceId(placeId);

		}
		cursor.close();

	}

	public ItineraryData getItineraryData() {
		return itineraryData;
	}

}
