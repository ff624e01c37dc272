/*
 * Converts a navigation data set's trackpoints into mapsforge LatLong points on a background
 * thread, then hands the list to a callback on the UI thread. Callers build the task with the
 * callback and execute it with a NavigationDataSet, and only the first argument is read.
 */
package com.garvotia.app.utils.map;

import android.os.AsyncTask;

import com.garvotia.app.map.NavigationDataSet;

import java.util.ArrayList;
import java.util.List;

import org.mapsforge.core.model.LatLong;

public class LoadItineraryPathTask extends AsyncTask<NavigationDataSet, Void, List<LatLong>> {

    public interface ItineraryPathTaskCallback {
        void onPathLoaded(List<LatLong> latLongs);
    }

    ItineraryPathTaskCallback callback;

    public LoadItineraryPathTask(ItineraryPathTaskCallback callback){
        this.callback = callback;
    }

    @Override
    protected List<LatLong> doInBackground(NavigationDataSet... navigationDataSets) {
        NavigationDataSet navigationDataSet = navigationDataSets[0];
        List<LatLong> latLongList = new ArrayList<>();

        // Without trackpoints the result is an empty list, so the callback gets an empty path
        // rather than null.
        if(navigationDataSet.getTrackpoints() != null){
            for (int i = 0; i < navigationDataSet.getTrackpoints().size(); i++){
                latLongList.add(new LatLong(navigationDataSet.getTrackpoints().get(i).getLatitude(), navigationDataSet.getTrackpoints().get(i).getLongitude()));
            }
        }

        return latLongList;
    }

    @Override
    protected void onPostExecute(List<LatLong> latLongs) {
        super.onPostExecute(latLongs);
        callback.onPathLoaded(latLongs);
    }
}
