/*
 * Turns a search hit into a LodgeData. The base class reads the hit from the cursor, and initData
 * copies its id, its parent id as the place id, and its name. It then fills location, contact,
 * rating, highlights, prices, picture and the amenity status and price pairs from the stay-eat row
 * whose id equals the hit's id. When that row is missing, only the three hit values are set.
 */
package com.garvotia.app.pojo.fts.retrieval;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.pojo.LodgeData;
import com.garvotia.app.utils.Logger;

public class LodgesResult extends BasePlaceResult {

	/**
	 * Created as a field initializer, which runs after super(cursor) and before initData in the
	 * constructor. Unlike ItineraryResult, initData does not recreate it, so a second call
	 * overwrites fields on the same object.
	 */
	LodgeData lodgeData = new LodgeData();

	public LodgesResult(Cursor cursor, SQLiteDatabase db) {
		super(cursor);
		initData(db);
	}

	

	public void initData(SQLiteDatabase db) {

		
		
		lodgeData.setId(getId());
		// The lodge's place is the hit's parent, not the hit itself.
		lodgeData.setPlaceId(getParentId());
		lodgeData.setName(getName());
		
		

		// Logged at error level so the hit id and name show in the log even where lower levels are
		// filtered.
		Logger.e("BaseLodgeData", ":result set id: " + getId());
		Logger.e("BaseLodgeData", ":result set name: " + getName());

		DatabaseParams.Select select = new DatabaseParams.Select();
		select.table = Constants.TABLE_STAY_EAT;
		select.selection = Constants.STAYEAT_ID + " =?";
		select.selectionArgs = new String[] { String.valueOf(getId()) };
		select.columns = Constants.COLUMNS_STAY_EAT;

		Cursor cursor = DatabaseUtils.select(db, select);

		// Only the first row matching the id is read.
		if (cursor.moveToFirst()) {
			String location = cursor.getString(cursor
					.getColumnIndex(Constants.STAYEAT_LOCATION));
			String contactNumber = cursor.getString(cursor
					.getColumnIndex(Constants.STAYEAT_NUMBER));
			// Read as text here; it is converted to a float when stored below.
			String overallRating = cursor.getString(cursor
					.getColumnIndex(Constants.STAYEAT_RATING));
			String highlights = cursor.getString(cursor
					.getColumnIndex(Constants.STAYEAT_HIGHLIGHTS));
			String priceRange = cursor.getString(cursor
					.getColumnIndex(Constants.STAYEAT_PRICE_RANGE));

			String picture = cursor.getString(cursor
					.getColumnIndex(Constants.STAYEAT_PICTURES));

			String wifiStatus = cursor.getString(cursor
					.getColumnIndex(Constants.STAYEAT_WIFI));

			String wifiPrice = cursor.getString(cursor
					.getColumnIndex(Constants.STAYEAT_WIFI_PRICE));

			String phoneStatus = cursor.getString(cursor
					.getColumnIndex(Constants.STAYEAT_PHONE));

			String phonePrice = cursor.getString(cursor
					.getColumnIndex(Constants.STAYEAT_PHONE_PRICE));

			String campingStatus = cursor.getString(cursor
					.getColumnIndex(Constants.STAYEAT_CAMP_SITE));

			String campingPrice = cursor.getString(cursor
					.getColumnIndex(Constants.STAYEAT_CAMP_SITE_PRICE));

			String showerStatus = cursor.getString(cursor
					.getColumnIndex(Constants.STAYEAT_SHOWER));

			String showerPrice = cursor.getString(cursor
					.getColumnIndex(Constants.STAYEAT_SHOWER_PRICE));

			String hotShowerStatus = cursor.getString(cursor
					.getColumnIndex(Constants.STAYEAT_HOT_SHOWER));

			String hotShowerPrice = cursor.getString(cursor
					.getColumnIndex(Constants.STAYEAT_HOT_SHOWER_PRICE));

			String chargingStatus = cursor.getString(cursor
					.getColumnIndex(Constants.STAYEAT_CHARGING));

			String chargingPrice = cursor.getString(cursor
					.getColumnIndex(Constants.STAYEAT_CHARGING_PRICE));

			// Unlike the other amenities, this one has no price column read.
			String westernStyleToiletStatus = cursor.getString(cursor
					.getColumnIndex(Constants.STAYEAT_WESTERN_STYLE_TOILETS));

			lodgeData.setLocation(location);
			// A null or empty rating string is stored as 0 instead of being parsed; any other value
			// must parse as a float.
			if (overallRating != null && !overallRating.isEmpty())
				lodgeData.setOverallRating(Float.valueOf(overallRating));
			else
				lodgeData.setOverallRating((float) 0);

			lodgeData.setContactNumber(contactNumber);
			lodgeData.setHighlights(highlights);

			Logger.e("BaseLodgeData", ":picture: " + picture);

			lodgeData.setPriceRange(priceRange);
			lodgeData.setPicture(picture);
			lodgeData.setWifiStatus(wifiStatus);
			lodgeData.setWifiPrice(wifiPrice);
			lodgeData.setPhoneStatus(phoneStatus);
			lodgeData.setPhonePrice(phonePrice);
			lodgeData.setShowerStatus(showerStatus);
			lodgeData.setShowerPrice(showerPrice);
			lodgeData.setHotShowerStatus(hotShowerStatus);
			lodgeData.setHotShowerPrice(hotShowerPrice);
			lodgeData.setChargingStatus(chargingStatus);
			lodgeData.setChargingPrice(chargingPrice);
			lodgeData.setCampingStatus(campingStatus);
			lodgeData.setCampingPrice(campingPrice);
			lodgeData.setWesternStyleToiletStatus(westernStyleToiletStatus);

		}

		// Closed on both paths, whether or not a row was found.
		cursor.close();

	}

	public LodgeData getLodgeData() {
		return lodgeData;
	}
}
