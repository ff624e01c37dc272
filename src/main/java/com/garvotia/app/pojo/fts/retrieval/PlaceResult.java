/*
 * Builds the list of places to show for a search hit in a region. The selected itinerary stored in
 * Preferences for the region decides the mode. With no itinerary, the list holds one PlaceData:
 * the hit itself when it is a place, or else its parent. That entry gets its description,
 * altitudes, location, picture and side-trip flag from the database. With an itinerary, the
 * itinerary's place ids are split and each is looked up, giving one entry per matching place in
 * itinerary order, each with its own side-trip flag.
 */
package com.garvotia.app.pojo.fts.retrieval;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.preferences.Preferences;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class PlaceResult extends BasePlaceResult {

	private PlaceData placeData;
	final String TAG = "PLACE_DEBUG";

	/**
	 * Rebuilt from scratch on each initData call.
	 */
	private List<PlaceData> dataList;

	RegionListingActivity.RegionItem regionItem;
	Context context;
	Preferences preferences;

	public PlaceResult(Context context,
			RegionListingActivity.RegionItem regionItem, SQLiteDatabase db,
			Cursor cursor) {
		super(cursor);
		this.regionItem = regionItem;
		this.context = context;
		// Must be created before initData, which reads the selected itinerary from it.
		preferences = new Preferences(context);
		initData(db);
	}

	public void initData(SQLiteDatabase db) {
		dataList = new ArrayList<>();
		placeData = new PlaceData();

		placeData.setIndex(0); // zeroth place in the data list

		// The hit is used directly only when its type equals this literal, ignoring case. Any
		// other type uses the parent's id and name, and leaves the short description null for the
		// lookup below to fill.
		if (getType().equalsIgnoreCase("place | places")) {

			placeData.setId(getId());
			placeData.setName(getName());
			placeData.setShortDescription(getPlaceShortDescription());
		} else {
			placeData.setId(getParentId());
			placeData.setName(getParentName());

		}

		// The stored value "-1" marks that no itinerary is selected for this region.
		if (preferences.getSelectedItinerary(regionItem).equalsIgnoreCase("-1")) {

			Logger.e(TAG, "itinerary not selected");
			/** if itinerary is not selected get the data of the hit's place **/

			DatabaseParams.Select selectPlaces = new DatabaseParams.Select();
			selectPlaces.table = Constants.TABLE_PLACES;
			selectPlaces.columns = Constants.COLUMNS_PLACES_COMPACT;
			selectPlaces.selection = Constants.PLACE_ID + " =?";
			selectPlaces.selectionArgs = new String[] { String.valueOf(placeData.getId()) };

			// The row of the hit's place (the hit itself, or the place it stands under).
			Cursor mCursor = DatabaseUtils.select(db, selectPlaces);

			// Only the first row is read; with no row, altitudes, location and picture stay unset.
			if (mCursor.moveToFirst()) {

				// Keeps the hit's own description when it has one and fills it from the row only
				// for a parent place.
				if (placeData.getShortDescription() == null)
					placeData
							.setShortDescription(mCursor.getString(mCursor
									.getColumnIndex(Constants.PLACE_SHORT_DESCRIPTION)));

				String f = mCursor.getString(mCursor
						.getColumnIndex(Constants.PLACE_ALT_FT));
				String m = mCursor.getString(mCursor
						.getColumnIndex(Constants.PLACE_ALT_MT));
				placeData.setAltitudeInFeet(f);
				placeData.setAltitudeInMeters(m);
				String loc = mCursor.getString(mCursor
						.getColumnIndex(Constants.PLACE_LOCATION));
				placeData.setLocation(loc);
				String pic = mCursor.getString(mCursor
						.getColumnIndex(Constants.PLACE_PICTURE));

				placeData.setPictureName(pic);
			}

			mCursor.close();

			/****
			 * get information about sidetrips for a place..
			 ****/
			DatabaseParams.Select mSelect = new DatabaseParams.Select();
			mSelect.table = Constants.TABLE_SIDETRIPS;
			mSelect.columns = Constants.COLUMNS_SIDETRIPS;

			mSelect.selection = Constants.SIDETRIP_PLACE_ID + " =?";
			mSelect.selectionArgs = new String[] { String.valueOf(placeData
					.getId()) };

			Cursor cursor = DatabaseUtils.select(db, mSelect);

			Logger.e(TAG, "sidetrip cursor count: " + cursor.getCount());
			// The flag is set when at least one side-trip row refers to this place id.
			if (cursor.moveToFirst() || (cursor.getCount() < 0)) {

				placeData.setHasSideTrip(true);
			} else {
				// no sidetrips for this place
				placeData.setHasSideTrip(false);

			}
			cursor.close();

			Logger.e(TAG, " place: " + placeData.getName() + " id: "
					+ placeData.getId() + " has sidetrip: "
					+ placeData.hasSideTrip());

			// In this mode the list holds exactly this one entry, at index 0.
			dataList.add(placeData);

		} else {
			/*****
			 * get all places if itinerary is selected
			 * 
			 *****/

			Logger.e(TAG, "itinerary selected");
			List<String> datas = new ArrayList<>();

			DatabaseParams.Select selectPlaces = new DatabaseParams.Select();
			selectPlaces.table = Constants.TABLE_ITINERARY;
			selectPlaces.columns = Constants.COLUMNS_ITINERARY;

			selectPlaces.selection = Constants.ITINERARY_ID + " =?";
			// The stored itinerary id is passed as-is as the selection argument.
			selectPlaces.selectionArgs = new String[] { (preferences
					.getSelectedItinerary(regionItem)) };
			Cursor cursor = DatabaseUtils.select(db, selectPlaces);
			// With no matching itinerary row, datas stays empty, so dataList ends empty and
			// placeData is not added to it.
			if (cursor.moveToFirst()) {
				String placesId = cursor
						.getString(cursor
								.getColumnIndex(Constants.ITINERARY_PLACE_ID));

				// splitting place string in different place id

				String[] placeIds = Utilities.splitString(placesId);

				// The ids keep the order of the split string, and that order becomes each place's
				// index below.
				for (String id : placeIds) {

					datas.add(id);
				}

			}
			cursor.close();

			/*****
			 * 
			 * get all places for each place id........
			 * 
			 *****/

			for (int i = 0; i < datas.size(); i++) {

				// This id string is used for both the place lookup and the side-trip lookup.
				String __id = datas.get(i);

				DatabaseParams.Select select = new DatabaseParams.Select();
				select.table = Constants.TABLE_PLACES;
				select.columns = Constants.COLUMNS_PLACES_COMPACT;

				select.selection = Constants.PLACE_ID + " =? ";
				select.selectionArgs = new String[] { __id };

				Cursor c = DatabaseUtils.select(db, select);

				c.moveToFirst();
				// Walks every row for this id; for an empty cursor, isAfterLast is already true
				// after moveToFirst fails, so nothing is added.
				while (!c.isAfterLast()) {

					String id = c.getString(c
							.getColumnIndex(Constants.PLACE_ID));
					String name = c.getString(c
							.getColumnIndex(Constants.PLACE_NAME));
					String alFt = c.getString(c
							.getColumnIndex(Constants.PLACE_ALT_FT));
					String alMt = c.getString(c
							.getColumnIndex(Constants.PLACE_ALT_MT));
					String description = c.getString(c
							.getColumnIndex(Constants.PLACE_SHORT_DESCRIPTION));
					String picture = c.getString(c
							.getColumnIndex(Constants.PLACE_PICTURE));
					String location = c.getString(c
							.getColumnIndex(Constants.PLACE_LOCATION));

					PlaceData data = new PlaceData();
					// The id column must hold a number, or Long.valueOf throws
					// NumberFormatException.
					data.setId(Long.valueOf(id));
					data.setName(name);
					data.setAltitudeInFeet(alFt);
					data.setAltitudeInMeters(alMt);
					data.setShortDescription(description);
					data.setPictureName(picture);
					data.setLocation(location);

					// The index is the position in the itinerary, not in dataList. For ids 4, 9
					// and 12 where 9 has no row, the entries get indexes 0 and 2.
					data.setIndex(i); // position of the place in the itinerary

					DatabaseParams.Select mSelect = new DatabaseParams.Select();
					mSelect.table = Constants.TABLE_SIDETRIPS;
					mSelect.columns = Constants.COLUMNS_SIDETRIPS;

					mSelect.selection = Constants.SIDETRIP_PLACE_ID + " =?";
					mSelect.selectionArgs = new String[] { __id };

					Cursor cursor1 = DatabaseUtils.select(db, mSelect);

					Logger.e(TAG,
							"sidetrip cursor count: " + cursor1.getCount());
					if (cursor1.moveToFirst() || (cursor1.getCount() < 0)) {

						data.setHasSideTrip(true);
					} else {
						// no sidetrips for this place
						data.setHasSideTrip(false);

					}
					cursor1.close();

					Logger.e(TAG, " place: " + data.getName() + " id: " + __id
							+ " has sidetrip: " + data.hasSideTrip());

					// Each place is added after its side-trip flag is set.
					dataList.add(data);
					c.moveToNext();

				}

				c.close();
			}

		}

	}

	/**
	 * Returns the hit's place in both modes; it is filled from the database and listed only when
	 * no itinerary is selected.
	 */
	public PlaceData getPlaceData() {
		return placeData;
	}

	public List<PlaceData> getDataList() {
		return dataList;
	}
}
