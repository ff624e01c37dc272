package com.garvotia.app;

import android.app.Application;

import com.garvotia.app.map.NavigationDataSet;

/**
 * The app's Application. It keeps the navigation dataset of the itinerary being tracked, so the
 * tracking service and the map screens share the one that DatasetLoaderTask loaded.
 */
public class MyApplication extends Application {

    private NavigationDataSet dataset;

    /**
     * @return the last dataset stored by DatasetLoaderTask, or null before the first load.
     */
    public NavigationDataSet getDataset() {
        return dataset;
    }

    public void setDataSet(NavigationDataSet dataset) {
        this.dataset = dataset;
    }
}
