package com.garvotia.app.map.interfaces;

import android.location.Location;
import android.os.Bundle;

import com.garvotia.app.map.NavigationDataSet;

import java.util.HashMap;
import java.util.Map;

/**
 * Groups the callback interfaces that the map screens and services implement.
 */
public class MapHelperInterfaces {
    /** !---- Interfaces ----! **/
    public interface UIUpdateListener {
        // when ui related label values like place title and such need to be changed
        void onUIUpdate(String key, String value);
    }
    public interface DataLoadListener {
        /**
         * Called once loading ends, with the complete data set.
         */
        void onDataLoaded(NavigationDataSet navigationDataSet);
    }
    public interface NewLocationListener {
        void onNewLocationReceived(Location location);
    }
    public interface InfoFromReceiverListener {
        /**
         * Keys and values are untyped, so senders and receivers must agree on them.
         */
        void onInfoReceived(HashMap<Object, Object> infoHashMap);
    }
    public interface MessageToServiceListener {
        void onSendMessage(Bundle bundle, int msgType, int setFlag, int position);
    }
    public interface Debug {
        // callback for pulling out debug information
        void onUpdateDebugInformation(Map<String, Object> debugInfo);
    }
}
