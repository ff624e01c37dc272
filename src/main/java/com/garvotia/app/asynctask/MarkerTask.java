/*
 * Builds mapsforge markers in the background for stay/eat places, attractions and services, and
 * hands them to a callback on the UI thread. Inside one executeQuery call, doInBackground reads
 * every stay/eat row and loads the current place's attractions and services through PlaceAbout.
 * Outside the database block it turns each item into a MapMarker. Each bitmap depends on the
 * marker type and the zoom level fixed at construction. Lodges switch to a labelled, detailed
 * bitmap above zoom 19 and the other types above 17, and the same limits pick BITMAP_LARGE over
 * BITMAP_SMALL.
 */
package com.garvotia.app.asynctask;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.garvotia.app.R;
import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.database.core.QueryExecutor;
import com.garvotia.app.pojo.AttractionsData;
import com.garvotia.app.pojo.BaseLodgeData;
import com.garvotia.app.pojo.PlaceAbout;
import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.utils.Utilities;
import com.garvotia.app.utils.map.MapUtils;
import com.garvotia.app.utils.views.MagicTextView;
import com.garvotia.app.utils.views.MapMarker;
import com.garvotia.app.utils.views.MarkerControls;

import java.util.ArrayList;
import java.util.List;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;

public class MarkerTask extends AsyncTask<Void, Void, List<MapMarker>> implements MarkerControls {
    // tag
    private static final String TAG = "MarkerTask";
    // vals
    private Context context;
    /**
     * May be null, in which case -1 is passed wherever a place id is needed.
     */
    private PlaceData data;         // current place

    private MarkerTaskCallback callback;
    // place items

    private List<BaseLodgeData> lodgeDataList;              // loadge data
    private List<PlaceAbout.Service> serviceList;           // service data
    private List<AttractionsData> attractionsList;          // attraction list

    // current map scale
    private int zoomLevel;

    /**
     * Filled in doInBackground and returned as the task result.
     */
    private List<MapMarker> markerList;                     // mapsforge markers

    public MarkerTask(Context context, PlaceData data, MarkerTaskCallback callback, int zoomLevel) {
        this.context = context;
        this.data = data;
        this.callback = callback;
        this.zoomLevel = zoomLevel;

        lodgeDataList = new ArrayList<>();
        serviceList = new ArrayList<>();
        attractionsList = new ArrayList<>();
        markerList = new ArrayList<>();
    }

    public interface MarkerTaskCallback {
        void onMarkersLoaded(List<MapMarker> list);
    }

    @Override
    protected List<MapMarker> doInBackground(Void... voids) {
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase db) {
                // stay eat
                DatabaseParams.Select select = new DatabaseParams.Select();
                // No selection is set, so every stay/eat row is read whatever the place. The place
                // id is only passed on to BaseLodgeData.
                select.table = Constants.TABLE_STAY_EAT;
                select.columns = Constants.COLUMNS_STAY_EAT;
                Cursor cursor = DatabaseUtils.select(db, select);
                // On an empty cursor isAfterLast is already true, so the loop is skipped and no
                // lodge markers are made.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    BaseLodgeData lodgeData = new BaseLodgeData(data != null ? data.getId() : -1, cursor);
                    lodgeDataList.add(lodgeData);
                    cursor.moveToNext();
                }
                cursor.close();

                // attractions and services
                PlaceAbout about = new PlaceAbout(data != null ? data.getId() : -1, db);
                // These replace the empty lists made in the constructor, so the marker loops below
                // read whatever PlaceAbout returns.
                attractionsList = about.getAttractionList();
                serviceList = about.getServiceList();
            }
        });

        // stay eat markers
        for (BaseLodgeData data : lodgeDataList) {
            MapMarker.MarkerInfo info = new MapMarker.MarkerInfo();
            info.markerType = MapMarker.MarkerInfo.MARKER_LODGE;
            info.markerName = data.name;
            info.lodgeData = data;

            LatLong latLong = new LatLong(data.location);

            // The type and the zoom pick both the bitmap and its size flag, so the two choices
            // always agree.
            MapMarker marker = new MapMarker(context, info, latLong,
                    getMapBitmap(data.name, info.markerType, zoomLevel),
                    getBitmapType(info.markerType, zoomLevel));

            markerList.add(marker);
        }

        // attractions
        for (AttractionsData data : attractionsList) {
            MapMarker.MarkerInfo info = new MapMarker.MarkerInfo();
            info.markerType = MapMarker.MarkerInfo.MARKER_ATTRACTION;
            info.markerName = data.name;
            info.attractionData = data;

            LatLong latLong = new LatLong(data.location);

            MapMarker marker = new MapMarker(context, info, latLong,
                    getMapBitmap(data.name, info.markerType, zoomLevel),
                    getBitmapType(info.markerType, zoomLevel));

            markerList.add(marker);
        }

        // services
        for (PlaceAbout.Service service : serviceList) {
            MapMarker.MarkerInfo info = new MapMarker.MarkerInfo();
            info.markerType = MapMarker.MarkerInfo.MARKER_SERVICE;
            info.markerName = service.getName();
            info.service = service;

            LatLong latLong = new LatLong(service.getLocation());

            MapMarker marker = new MapMarker(context, info, latLong,
                    getMapBitmap(service.getName(), info.markerType, zoomLevel),
                    getBitmapType(info.markerType, zoomLevel));

            markerList.add(marker);
        }

        return markerList;
    }

    @Override
    protected void onPostExecute(List<MapMarker> maps) {
        // Runs on the UI thread and passes on the list returned by doInBackground.
        callback.onMarkersLoaded(maps);
    }

    /**
     * Picks the detailed or the simple bitmap. A lodge at zoom 20 gets the detailed one and at 19
     * the simple one, while an attraction or service at zoom 18 already gets the detailed one.
     */
    private Bitmap getMapBitmap(String maker, int type, int zoomFactor) {
        Bitmap temp;
        // if stay/eat: 19
        // else: 17
        if (type == MapMarker.MarkerInfo.MARKER_LODGE) {
            if (zoomFactor > 19) {
                temp = initDetailedMarker(maker, zoomFactor, type);
            } else {
                temp = initSimpleMarker(type);
            }
        } else {
            if (zoomFactor > 17) {
                temp = initDetailedMarker(maker, zoomFactor, type);
            } else {
                temp = initSimpleMarker(type);
            }
        }

        return temp;
    }

    @Override
    public Bitmap initDetailedMarker(String markerName, int zoomLevel, int markerType) {
        // Inflates the marker layout with no parent, styles the name label for the zoom level,
        // sets the type icon, and renders the whole view into a mapsforge bitmap.
        View view = LayoutInflater.from(context).inflate(R.layout.view_marker, null, false);
        MagicTextView detailedMarkerTitle = (MagicTextView) view.findViewById(R.id.marker_name);
        Utilities.setFontStyle(context, detailedMarkerTitle, Utilities.FONT_HEADER);
        detailedMarkerTitle.setText(markerName);
        detailedMarkerTitle.setStroke(0.8f, Color.WHITE);
        detailedMarkerTitle.setTextColor(Color.BLACK);
        // getTextSizeForZoomLevel returns a dimen resource id. It is converted to pixels here and
        // applied with COMPLEX_UNIT_PX, so the value is not scaled a second time.
        detailedMarkerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimensionPixelOffset(getTextSizeForZoomLevel(zoomLevel)));
        detailedMarkerTitle.setTypeface(null, Typeface.BOLD);

        ImageView detailedMarkerImage = (ImageView) view.findViewById(R.id.marker_icon);
        detailedMarkerImage.setImageDrawable(getSimpleMarkerIcon(markerType));

        Bitmap map = MapUtils.viewToBitmap(context, view);
        // Raises the reference count of the mapsforge bitmap before it is handed back.
        map.incrementRefCount();
        return map;
    }

    @Override
    public Bitmap initSimpleMarker(int markerType) {
        // Converts the type's drawable into a mapsforge bitmap without a label.
        return AndroidGraphicFactory.convertToBitmap(getSimpleMarkerIcon(markerType));
    }

    @Override
    public Drawable getSimpleMarkerIcon(int markerType) {
        // 0: services, 1: stay/eat, 2: attractions
        switch (markerType) {
            case MapMarker.MarkerInfo.MARKER_LODGE:
                return context.getResources().getDrawable(R.drawable.ic_stayeat_marker);
            case MapMarker.MarkerInfo.MARKER_SERVICE:
                return context.getResources().getDrawable(R.drawable.ic_services_marker);
            case MapMarker.MarkerInfo.MARKER_ATTRACTION:
                return context.getResources().getDrawable(R.drawable.ic_attractions_marker);
            // An unknown type yields null.
            default:
                return null;
        }
    }

    /**
     * Returns 0 when zoom is above the limit, else 1. The limit is 19 for stay/eat and 17
     * otherwise, so zoom 18 gives 1 for a lodge and 0 for an attraction.
     */
    private int getBitmapType(int type, int zoom) {
        int limit;
        if (type == MapMarker.MarkerInfo.MARKER_LODGE) {
            limit = 19;
        } else {
            limit = 17;
        }

        return (zoom > limit) ? MapMarker.BITMAP_LARGE : MapMarker.BITMAP_SMALL;
    }

    @Override
    public int getTextSizeForZoomLevel(int zoomLevel) {
        switch (zoomLevel) {
            case 17:
                return R.dimen.text_size_small;
            case 18:
                return R.dimen.text_size_standard;
            case 19:
                return R.dimen.text_size_standard;
            case 20:
                return R.dimen.text_size_standard;
            case 21:
                return R.dimen.text_size_standard;
            default:
                return R.dimen.text_size_small;
        }
    }
}
