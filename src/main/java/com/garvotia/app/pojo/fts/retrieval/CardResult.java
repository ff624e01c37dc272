/*
 * Builds CardData for a card-style search hit, which is either a placecard or, for any other type,
 * a side trip. Name, detail and place name come from the hit itself. A placecard then adds only
 * its image. A side trip adds its picture, its duration and, through its mountain column, a list
 * of mountain finder points. The constructor calls initData, so cardData is ready once
 * construction ends.
 */
package com.garvotia.app.pojo.fts.retrieval;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.pojo.CardData;
import com.garvotia.app.pojo.MountainFinderData;
import com.garvotia.app.pojo.MountainMetadata;
import com.garvotia.app.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class CardResult extends BasePlaceResult {
    final String TAG = CardResult.class.getSimpleName();
    CardData cardData;

    public CardResult(Cursor cursor, SQLiteDatabase database) {
        super(cursor);
        initData(database);
    }

    @Override
    public void initData(SQLiteDatabase database) {
        // Creates a fresh CardData on each call, so calling initData again discards earlier
        // lookups.
        cardData = new CardData();
        cardData.setName(getName());
        cardData.setDetail(getDescription());
        cardData.setPlaceName(getParentName());
        // Case-insensitive match on the whole placecard label; every other type, including a side
        // trip label, takes the side-trip lookup below.
        if (getType().equalsIgnoreCase("placecard | place cards | place card")) {
            // get photo
            DatabaseParams.Select params = new DatabaseParams.Select();
            params.table = Constants.TABLE_PLACECARD;
            // Only the image column is needed for a placecard.
            params.columns = new String[] {Constants.PLACECARD_IMG};
            params.selection = Constants.PLACECARD_ID + " =?";
            params.selectionArgs = new String[] {String.valueOf(getId())};
            Cursor pcCursor = DatabaseUtils.select(database, params);
            // With no placecard row, the photo stays unset.
            if (pcCursor.moveToFirst()) {
                cardData.setPhoto(pcCursor.getString(pcCursor.getColumnIndex(Constants.PLACECARD_IMG)));
            }
            pcCursor.close();
        } else {
            // Logs each non-placecard hit at error level before the side-trip lookup.
            Logger.e(TAG, "not placecard; " + getType());
            Logger.e(TAG, "side trip name: " + getName());
            // get sidetrip photo
            DatabaseParams.Select params = new DatabaseParams.Select();
            params.table = Constants.TABLE_SIDETRIPS;
            params.columns = Constants.COLUMNS_SIDETRIPS;
            params.selection = Constants.SIDETRIP_ID + " =?";
            params.selectionArgs = new String[] {String.valueOf(getId())};
            Cursor stCursor = DatabaseUtils.select(database, params);
            // Photo, estimated time and mountain data are set only when the side-trip row exists.
            if (stCursor.moveToFirst()) {
                cardData.setPhoto(stCursor.getString(stCursor.getColumnIndex(Constants.SIDETRIP_PICTURE)));
                cardData.setEstimatedTime(stCursor.getString(stCursor.getColumnIndex(Constants.SIDETRIP_DURATION)));

                Logger.e(TAG, "mountain name: " + stCursor.getString(stCursor.getColumnIndex(Constants.SIDETRIP_MOUNTAIN)));
                // get mountain list data of side trip
                params = new DatabaseParams.Select();
                params.table = Constants.TABLE_MOUNTAIN_FINDER;
                params.columns = Constants.COLUMNS_MF;
                params.selection = "mountain_finder_name =?";
                // The side trip's mountain column is used as the mountain finder name, so every
                // point row with that name is collected.
                params.selectionArgs = new String[] {stCursor.getString(stCursor.getColumnIndex(Constants.SIDETRIP_MOUNTAIN))};
                Cursor mfCursor = DatabaseUtils.select(database, params);
                List<MountainMetadata> mountainMetadatas = new ArrayList<>();
                // When there are no rows, moveToFirst leaves the cursor after the last row, so the
                // loop is skipped and the list stays empty.
                mfCursor.moveToFirst();
                while (!mfCursor.isAfterLast()) {
                    Logger.e(TAG, "---- iterating through mountain finder data ----");
                    // Each row becomes one MountainMetadata holding the point name, coordinates
                    // and placecard, in cursor order.
                    MountainMetadata mm = new MountainMetadata();
                    String pointName = mfCursor.getString(mfCursor.getColumnIndex("point_name"));
                    String pointCoordinate = mfCursor.getString(mfCursor.getColumnIndex("point_coordinates"));
                    String pointPlacecard = mfCursor.getString(mfCursor.getColumnIndex("point_placecard"));
                    Logger.e(TAG, "--- point name: " + pointName);
                    Logger.e(TAG, "--- coordinates: " + pointCoordinate);
                    Logger.e(TAG, "--- placecard: " + pointPlacecard);
                    mm.setPointName(pointName);
                    mm.setCoordinate(pointCoordinate);
                    mm.setPlacecard(pointPlacecard);
                    Logger.e(TAG, "added: " + pointName);
                    mountainMetadatas.add(mm);
                    mfCursor.moveToNext();
                }
                mfCursor.close();

                MountainFinderData mountainFinderData = new MountainFinderData();
                // The mountain column value is reused as the finder's photo, which the check below
                // tests.
                mountainFinderData.setPhoto(stCursor.getString(stCursor.getColumnIndex(Constants.SIDETRIP_MOUNTAIN)));
                mountainFinderData.setMetadataList(mountainMetadatas);
                // Only set when a side-trip row names a mountain finder. Otherwise cardData has no
                // mountain finder data.
                if (!TextUtils.isEmpty(mountainFinderData.getPhoto())) {
                    cardData.setMountainFinderData(mountainFinderData);
                }
            }
            // Closed only after every column read, including the one reused for the photo above.
            stCursor.close();
        }
    }

    public CardData getCardData() {
        return cardData;
    }
}
