/*
 * Builds the navigation data set for one itinerary of a region on a background thread and
 * publishes it on the main thread. doInBackground first points DatabaseManager at the region's
 * flavored database. It then reads the itinerary row for its comma-separated place ids and GPX
 * file name, adds a Trail for each place that starts one and a PlaceMark for each place found, and
 * finally parses the GPX file into track points, also indexed in a point quadtree. onPostExecute
 * stores the result on the application object and only then calls the listener.
 */
package com.garvotia.app.map;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.google.maps.android.geometry.Bounds;
import com.google.maps.android.quadtree.PointQuadTree;
import com.garvotia.app.MyApplication;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.database.Constants;
import com.garvotia.app.database.FlavoredDatabase;
import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.database.core.QueryExecutor;
import com.garvotia.app.map.GPX.GPXDataHandler;
import com.garvotia.app.map.interfaces.MapHelperInterfaces;
import com.garvotia.app.preferences.Preferences;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.qtree.QtreeItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.mapsforge.core.model.LatLong;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class DatasetLoaderTask extends AsyncTask<Void, Void, NavigationDataSet> {

    private Context context;
    /**
     * Matched against ITINERARY_ID in the query, so it selects the itinerary rather than a single
     * place.
     */
    private String placeId;
    /**
     * Filled from the itinerary row; stays null when no row or no place list exists, in which case
     * no trails or placemarks are added.
     */
    private String[] placeIds;
    /**
     * Starts as "" so the path checks after the query work even when the column is null.
     */
    private String trackPointsFile = "";
    private String kmlFiles = "";
    private RegionListingActivity.RegionItem regionItem;
    private NavigationDataSet dataset;
    private Preferences preferences;

    MapHelperInterfaces.DataLoadListener listener;

    ProgressDialog progressDialog;

    private String wayPoint;
    private static final String TAG = "DatasetLoaderTask";


    /**
     * The data set is created here and tagged with the region before any loading happens.
     */
    public DatasetLoaderTask(Context context, String placeId, RegionListingActivity.RegionItem forFlavor, MapHelperInterfaces.DataLoadListener listener) {
        this.context = context;
        preferences = new Preferences(context);
        this.listener = listener;
        dataset = new NavigationDataSet();
        dataset.setRegionItem(forFlavor);
        this.placeId = placeId;
        this.regionItem = forFlavor;
    }

    @Override
    protected NavigationDataSet doInBackground(Void... voids) {


        Logger.e(TAG, ">>> region item: " + regionItem);

        // Called before the query so that the following getInstance works against this region's
        // database.
        DatabaseManager.initializeInstance(new FlavoredDatabase(context, regionItem.flavor));

        /*
        Get information for current itinerary
         */

        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase database) {

                DatabaseParams.Select params = new DatabaseParams.Select();
                params.table = Constants.TABLE_ITINERARY; // get compulsory points from ITINERARY first
                params.columns = Constants.COLUMNS_ITINERARY;
                params.selection = Constants.ITINERARY_ID + " =? ";
                params.selectionArgs = new String[]{placeId};

                Cursor c = DatabaseUtils.select(database, params);

                // Columns are overwritten row by row, so with several matching rows the last
                // non-null value of each wins.
                try {
                    c.moveToFirst();
                    while (!c.isAfterLast()) {

                        /*
                        Get comma separated places
                         */

                        if (c.getString(c.getColumnIndex(Constants.ITINERARY_PLACE_ID)) != null) {
                            // Only the whole string is trimmed before splitting: "12,15,19" gives
                            // three ids, while "12, 15" gives "12" and " 15" with its leading
                            // space kept.
                            placeIds = c.getString(c.getColumnIndex(Constants.ITINERARY_PLACE_ID)).trim().split(",");
                        }

                        /*
                        Get gpx files for waypoints and tracks
                         */

                        if (c.getString(c.getColumnIndex(Constants.ITINERARY_TRACKS_WAYPOINTS)) != null) {
                            trackPointsFile = c.getString(c.getColumnIndex(Constants.ITINERARY_TRACKS_WAYPOINTS));
                        }

                        if (c.getString(c.getColumnIndex(Constants.ITINERARY_WAYPOINTS_KML_FILE)) != null) {
                            kmlFiles = c.getString(c.getColumnIndex(Constants.ITINERARY_WAYPOINTS_KML_FILE));
                        }

                        c.moveToNext();
                    }
                } finally {
                    c.close();
                }

                /*
                Start building dataset
                 */

                /*
                Add Trails
                 */

                DatabaseParams.Select trailParams = new DatabaseParams.Select();
                trailParams.table = Constants.TABLE_TRAIL;
                trailParams.columns = Constants.COLUMNS_TRAIL;
                trailParams.selection = Constants.TRAIL_PLACE_A + " =? ";

                if (placeIds != null) {
                    // the last place starts no trail, so it is skipped here
                    for (int i = 0; i < placeIds.length - 1; i++) {
                        trailParams.selectionArgs = new String[]{placeIds[i]};
                        Cursor cursor = DatabaseUtils.select(database, trailParams);
                        try {
                            // Only the first trail row per starting place is used, and a place
                            // with no trail adds nothing; for ids 12, 15, 19 trails starting at 12
                            // and 15 are looked up, in that order.
                            if (cursor.moveToFirst()) {
                                Trail trail = new Trail();

                                if (cursor.getString(cursor.getColumnIndex(Constants.TRAIL_PLACE_A)) != null) {
                                    String placeAbbreviatedName = cursor.getString(cursor.getColumnIndex(Constants.TRAIL_PLACE_A)).trim();
                                    trail.setPlaceA(placeAbbreviatedName);
                                }
                                if (cursor.getString(cursor.getColumnIndex(Constants.TRAIL_PLACE_B)) != null) {
                                    String placeAbbreviatedName = cursor.getString(cursor.getColumnIndex(Constants.TRAIL_PLACE_B)).trim();
                                    trail.setPlaceB(placeAbbreviatedName);
                                }
                                if (cursor.getString(cursor.getColumnIndex(Constants.TRAIL_TITLE)) != null) {
                                    String placeAbbreviatedName = cursor.getString(cursor.getColumnIndex(Constants.TRAIL_TITLE)).trim();
                                    trail.setTitle(placeAbbreviatedName);
                                }
                                if (cursor.getString(cursor.getColumnIndex(Constants.TRAIL_DESCRIPTION)) != null) {
                                    String placeAbbreviatedName = cursor.getString(cursor.getColumnIndex(Constants.TRAIL_DESCRIPTION)).trim();
                                    trail.setDesc(placeAbbreviatedName);
                                }
                                if (cursor.getString(cursor.getColumnIndex(Constants.TRAIL_TIME)) != null) {
                                    String placeAbbreviatedName = cursor.getString(cursor.getColumnIndex(Constants.TRAIL_TIME)).trim();
                                    trail.setTime(placeAbbreviatedName);
                                }

                                dataset.appendTrail(trail);
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                }

                /*
                Add Places
                 */

                DatabaseParams.Select placeParams = new DatabaseParams.Select();
                placeParams.table = Constants.TABLE_PLACES;
                placeParams.columns = Constants.COLUMNS_PLACES_COMPACT;
                placeParams.selection = Constants.PLACE_ID + " =? ";

                if (placeIds != null) {
                    // Every id, the last included, is looked up; ids with no place row are
                    // skipped, and the rest keep the itinerary's order.
                    for (int i = 0; i < placeIds.length; i++) {
                        placeParams.selectionArgs = new String[]{placeIds[i]};
                        Cursor cursor = DatabaseUtils.select(database, placeParams);
                        try {
                            if (cursor.moveToFirst()) {
                                cursor.moveToFirst();

                                PlaceMark mark = new PlaceMark();
                                // The id comes from the split itinerary string, not from the place
                                // row.
                                mark.setId(placeIds[i]);

                                if (cursor.getString(cursor.getColumnIndex(Constants.PLACE_NAME)) != null) {
                                    String placeAbbreviatedName = cursor.getString(cursor.getColumnIndex(Constants.PLACE_NAME)).trim();
                                    mark.setTitle(placeAbbreviatedName);
                                }
                                if (cursor.getString(cursor.getColumnIndex(Constants.PLACE_SHORT_DESCRIPTION)) != null) {
                                    String placeAbbreviatedName = cursor.getString(cursor.getColumnIndex(Constants.PLACE_SHORT_DESCRIPTION)).trim();
                                    mark.setDescription(placeAbbreviatedName);
                                }
                                if (cursor.getString(cursor.getColumnIndex(Constants.PLACE_ALT_MT)) != null) {
                                    String placeAbbreviatedName = cursor.getString(cursor.getColumnIndex(Constants.PLACE_ALT_MT)).trim();
                                    mark.setElevation(placeAbbreviatedName);
                                }

                                if (cursor.getString(cursor.getColumnIndex(Constants.PLACE_LOCATION)) != null) {
                                    // The location is stored as text like "POINT (85.3 27.7)",
                                    // which becomes "85.3 27.7"; the first number is used as
                                    // longitude and the second as latitude, and a single space
                                    // between them is expected.
                                    String position = cursor.getString(cursor.getColumnIndex(Constants.PLACE_LOCATION)).replace("POINT", "").replace("(", "").replace(")", "").trim();
                                    String split[] = position.split(" ");
                                    mark.setLatitude(Double.parseDouble(split[1]));
                                    mark.setLongitude(Double.parseDouble(split[0]));
                                }

                                dataset.appendPlacemark(mark);
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                }
            }
        });

        /*
        Updating gpx data
         */

        String  trackPointsGPXFile = trackPointsFile;

        // A bare file name is joined to the region's folder, e.g. "trek.gpx" under "/data/r"
        // becomes "/data/r/trek.gpx"; an empty name yields only the folder path, which fails to
        // open, so the track points come back null.
        if (!trackPointsFile.contains(regionItem.fileReference.getPath())) {
            trackPointsGPXFile = regionItem.fileReference.getPath().concat(File.separator).concat(trackPointsFile);
        }

        // Each call reopens and reparses the file, so the log, the data set and the quadtree each
        // get their own list.
        Log.e(TAG, ">>> track points: " + getWayPointsFromGpx(trackPointsGPXFile));
        dataset.setTrackPoints(getWayPointsFromGpx(trackPointsGPXFile));
        dataset.setpQtree(saveTrackPointsInQtree(getWayPointsFromGpx(trackPointsGPXFile)));

        return dataset;
    }

    @Override
    protected void onPostExecute(NavigationDataSet dataset) {
        super.onPostExecute(dataset);
        // Runs on the main thread; the data set is put on the application object before the
        // listener is told, so the listener can read it from there.
        Log.e("TAG", "onPostExecute: " + dataset.getTrackpoints());
        ((MyApplication) context.getApplicationContext()).setDataSet(dataset);
        if (listener != null) {
            listener.onDataLoaded(dataset);
        }
    }

    PointQuadTree<QtreeItem> saveTrackPointsInQtree(ArrayList<TrackPoint> points) {

        // The tree's bounds are given as minimum x, maximum x, minimum y, maximum y; null points
        // leave the tree empty.
        PointQuadTree<QtreeItem> tree = new PointQuadTree<QtreeItem>(new Bounds(-1, 1, -1, 1));

        if (points != null) {
            for(TrackPoint point: points) {
                LatLong pointD = new LatLong(point.getLatitude(), point.getLongitude());
                QtreeItem item = new QtreeItem(pointD);
                tree.add(item);
            }
        }

        return tree;
    }

    /**
     * Returns the handler's parsed list, or null when the file is missing or any parsing step
     * throws.
     */
    public ArrayList<TrackPoint> getWayPointsFromGpx(String filePath) {

        ArrayList<TrackPoint> wayPoints = null;
        FileInputStream fstream = null;

        try {

            File gpxFile = new File(filePath);

            //initialize the SAXPaser
            fstream = new FileInputStream(gpxFile);
            SAXParserFactory spf;

            spf = SAXParserFactory.newInstance();
            // GPXDataHandler matches on localName, which only a namespace-aware parser fills.
            spf.setNamespaceAware(true);

            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();

            // never resolve external entities
            xr.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });

            //initialize the DataHandler
            GPXDataHandler myGPXDataHandler = new GPXDataHandler();
            xr.setContentHandler(myGPXDataHandler);

            //parse the gpx
            InputSource is = new InputSource(fstream);
            xr.parse(is);

            //retrieve the parsed data
            wayPoints = myGPXDataHandler.getParsedData();
            // The finally block closes the stream again; a second close of an already closed
            // FileInputStream has no effect.
            fstream.close();


        } catch (Exception e) {
            e.printStackTrace();
            wayPoints = null;
        } finally {
            if (fstream != null) {
                try {
                    fstream.close();
                } catch (IOException ignored) {
                }
            }
        }

        return wayPoints;
    }

}
