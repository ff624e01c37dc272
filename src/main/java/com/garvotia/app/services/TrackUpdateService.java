/*
 * Runs trek tracking as a bound service driven by Messenger messages from a client. A start
 * message registers the dismiss receiver, posts an ongoing notification, connects a Google API
 * client and asks for fused location updates. Each fix is saved to Preferences; for a tracked trek
 * it may raise a climb alert, then either loads the itinerary dataset or checks the fix against
 * that dataset's quadtree on a background task. The result sets the out-of-track flags, sends
 * progress or debug maps back through the last reply Messenger, and broadcasts and notifies when
 * the user is off route. The region from the start intent, the last fix and the application-wide
 * dataset are shared by every step.
 */
package com.garvotia.app.services;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.garvotia.app.MainActivity;
import com.garvotia.app.MyApplication;
import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.asynctask.AvalancheAlert;
import com.garvotia.app.map.DatasetLoaderTask;
import com.garvotia.app.map.NavigationDataSet;
import com.garvotia.app.map.TrekCalculator;
import com.garvotia.app.map.interfaces.MapHelperInterfaces;
import com.garvotia.app.pojo.Avalanche;
import com.garvotia.app.preferences.Preferences;
import com.garvotia.app.utils.AltitudeTracker;
import com.garvotia.app.utils.AppAnalytics;
import com.garvotia.app.utils.Config;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.Utilities;
import com.garvotia.app.utils.qtree.DeviationFromQtree;
import com.garvotia.app.utils.qtree.QtreeItem;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.mapsforge.core.model.LatLong;

/**
 * Acts as its own listener for API client connection, location fixes, avalanche alerts, dataset
 * loading and debug or progress maps, so those callbacks all read and write the same fields.
 */
public class TrackUpdateService extends Service implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, MapHelperInterfaces.InfoFromReceiverListener, AvalancheAlert.AvalancheCallback, MapHelperInterfaces.Debug, MapHelperInterfaces.DataLoadListener {

    /**
     * Set by the first createNotification call; cancelNotification fetches it itself if no
     * notification has been posted yet.
     */
    NotificationManager manager;
    int playResult;
    private boolean isDataLoaded = false;

    /**
     * Codes 0, 1, 3 and 5 are handled by IncomingHandler, while 2 and 4 only label messages this
     * service sends back to the client.
     */
    public static final int MSG_SET_DATA = 0;
    public static final int MSG_START_TRACKING_TREK = 1;
    public static final int MSG_GET_PREFERENCES = 2;
    public static final int MSG_GET_TRACKING_STATUS = 3;
    public static final int MSG_UPDATE_DEBUG_DIALOG = 4;
    public static final int MSG_STOP_TRACKING_TREK = 5;

    /**
     * Sent back as arg1 of an MSG_GET_TRACKING_STATUS reply.
     */
    public static final int DO_NOT_TRACK_TREK = 0;
    public static final int TRACK_TREK = 1;

    /**
     * Parameter lists used in onCreate to look up the foreground methods by reflection.
     */
    private static final Class<?>[] mSetForegroundSignature = new Class[]{
            boolean.class};
    private static final Class<?>[] mStartForegroundSignature = new Class[]{
            int.class, Notification.class};
    private static final Class<?>[] mStopForegroundSignature = new Class[]{
            boolean.class};

    public static final int AVALANCHE_NOTIFICATION_ID = 12;
    public static final int CLIMB_NOTIFICATION_ID = 13;
    /**
     * Taken from the "region-item" extra in onStartCommand; tracking flags, the saved itinerary
     * and notification intents are all keyed to it.
     */
    private RegionListingActivity.RegionItem regionItem;
    private Preferences preference;
    private boolean stopTracking = false;
    /**
     * Latest fix, from onConnected's last-known location or onLocationChanged; onDataLoaded reuses
     * it so a newly loaded dataset is checked at once.
     */
    private Location location;

    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    private Method mSetForeground;
    private Method mStartForeground;
    private Method mStopForeground;
    private Object[] mSetForegroundArgs = new Object[1];
    private Object[] mStartForegroundArgs = new Object[2];
    private Object[] mStopForegroundArgs = new Object[1];
    /**
     * Extra put on the intent that the notification opens, marking the launch as coming from the
     * map notification.
     */
    public static final String FROM_MAP_NOTIFICATION = "mapNotification";
    public static final String KEY_LOCATION = "newLocation";
    public static final int TRACK_NOTIF_ID = 321;
    public static final int COMPLETED_NOTIF_ID = 231;
    /**
     * Action of the broadcast sent for each off-route fix, carrying the fix under KEY_LOCATION.
     */
    public static final String LOCATION_UPDATE_ACTION = "location.update";
    public static final String UPDATE_SERVICE_NAME = "com.garvotia.app.services_receivers.TrackUpdateService";
    /**
     * Broadcast by the notification's cancel button and by dismissNotification, and handled by
     * NotificationEventReceiver.
     */
    public static final String NOTIFICATION_DISMISS_ACTION = "dismiss.notification";

    public static final String ALERT_TRACK_DEBUG = "alert_track_debug";
    NotificationEventReceiver notificationEventReceiver;

    /**
     * Clients talk to the service only through mMessenger, so every bind returns the same
     * Messenger backed by IncomingHandler.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }

    /**
     * The receiver and Preferences are built here because later callbacks and handler messages use
     * them before any tracking starts.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        notificationEventReceiver = new NotificationEventReceiver();
        preference = new Preferences(getApplicationContext());
        // When startForeground and stopForeground both resolve, the method returns early and the
        // setForeground lookup is skipped.
        try {
            mStartForeground = getClass().getMethod("startForeground", mStartForegroundSignature);
            mStopForeground = getClass().getMethod("stopForeground",
                    mStopForegroundSignature);
            return;
        } catch (NoSuchMethodException e) {
            // Running on an older platform.
            mStartForeground = mStopForeground = null;
        }
        // Reached only when the newer methods are absent; if setForeground is missing as well,
        // creating the service throws IllegalStateException.
        try {
            mSetForeground = getClass().getMethod("setForeground",
                    mSetForegroundSignature);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(
                    "OS doesn't have Service.startForeground OR Service.setForeground!");
        }
    }

    /**
     * Acts on a Play services availability code. SUCCESS caches the result in Preferences, so
     * later starts skip this check, and connects the API client; the four listed error codes stop
     * the service only when the error cannot be resolved by the user.
     */
    public void isPlayServiceAvailable(int resultCode) {

        switch (resultCode) {

            case ConnectionResult.SUCCESS:
                preference.setHasValidPlayServices(true);
                startApiClient();
                break;

            case ConnectionResult.SERVICE_MISSING:
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
            case ConnectionResult.SERVICE_DISABLED:

            case ConnectionResult.SERVICE_INVALID:
                // A user-recoverable error leaves the service running with no client connected,
                // and any other code is ignored.
                if (!GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                    Toast.makeText(this, "This device is not supported.", Toast.LENGTH_LONG).show();
                    stopSelf();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Connection is asynchronous: onConnected later reads the last location and requests updates.
     * Each call builds a new client and replaces the field.
     */
    public void startApiClient() {

        googleApiClient = new GoogleApiClient.Builder(this, this, this).addApi(LocationServices.API).build();
        googleApiClient.connect();
    }

    /**
     * Disconnects only a connected client; a client that was never built or is not connected is
     * left alone.
     */
    public void stopApiClient() {
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    /**
     * Builds a high-accuracy request with its interval and smallest displacement from the user's
     * recording settings; onConnected calls it once the client is connected.
     */
    public void startLocationRequest() {

        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Both settings are stored as strings and pass through Integer.valueOf, which throws
        // NumberFormatException on a value that is not a whole number.
        locationRequest.setInterval(Config.getLocationUpdateInterval(Integer.valueOf(preference.getRecordingTimeInterval())));
        locationRequest.setSmallestDisplacement(Config.getLocationUpdateSmallestDisplacement(Integer.valueOf(preference.getRecordingDistanceInterval())));

        // Without fine or coarse location permission the method returns quietly and no updates are
        // requested.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
    }

    /**
     * Updates can only be removed through a connected client; otherwise nothing is done.
     */
    public void stopLocationRequest() {
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }
    }

    /**
     * Sets the region and opens its flavored database before any message is handled; the starting
     * intent must carry a "region-item" extra.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        regionItem = (RegionListingActivity.RegionItem) intent.getSerializableExtra("region-item");
        Utilities.initFlavoredDatabase(getApplicationContext(), regionItem.flavor);
        // START_REDELIVER_INTENT makes the system hand this intent back if the process is killed,
        // so regionItem is restored on restart.
        return START_REDELIVER_INTENT;
    }

    /**
     * Triggered by MSG_START_TRACKING_TREK. The receiver has to be registered before the
     * notification is posted, because the notification's cancel button sends the dismiss broadcast
     * it handles.
     */
    private void startTracking() {

        IntentFilter filter = new IntentFilter();
        filter.addAction(NOTIFICATION_DISMISS_ACTION);
        registerReceiver(notificationEventReceiver, filter);
        // Posted with status true, so it is ongoing and uses the custom layout with a cancel
        // button on API 16 and above.
        createNotification(TRACK_NOTIF_ID, "HoneyGuide", "Started tracking", "Tracking your trek route", true);
        preference.setTrekTracking(regionItem, true);
        // Only runs the Play services check when no earlier success has been cached; otherwise it
        // connects straight away.
        if (!preference.hasPlayServices()) {
            playResult = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
            isPlayServiceAvailable(playResult);
        } else {
            startApiClient();
        }
    }

    /**
     * Sends the same dismiss broadcast as the notification's cancel button, so
     * NotificationEventReceiver clears the tracking flag, cancels the notification and informs the
     * client. It only has an effect while that receiver is registered.
     */
    public void dismissNotification() {
        Intent cancelIntent = new Intent();
        cancelIntent.setAction(TrackUpdateService.NOTIFICATION_DISMISS_ACTION);
        // Request code 0 and an intent with the same action give the same broadcast as
        // createNotification's cancel PendingIntent.
        PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, cancelIntent, 0);
        try {
            cancelPendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing updates needs a connected client, so it must run before the disconnect.
     */
    public void stopTracking() {
        stopLocationRequest();
        stopApiClient();
    }

    /**
     * Exceptions are swallowed because unregisterReceiver throws IllegalArgumentException when
     * startTracking never registered the receiver.
     */
    public void unregisterAllReceivers() {
        try {
            unregisterReceiver(notificationEventReceiver);
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * Clears the ongoing notification, ends location updates and drops the receiver before the
     * service goes away.
     */
    @Override
    public void onDestroy() {
        cancelNotification(TRACK_NOTIF_ID);
        stopTracking();
        unregisterAllReceivers();
        super.onDestroy();
    }

    boolean useDebugData = false;
    /**
     * Counts on-route fixes; sendLocationBroadcast increments it.
     */
    int index = 0;

    /**
     * Every fix is saved to Preferences, but the alerts and the deviation check only run while the
     * trek for this region is marked as tracked.
     */
    @Override
    public void onLocationChanged(Location location) {

        this.location = location;
        preference.setCurrentLocationValues(location);
        AltitudeTracker tracker;

        // The flag is set by startTracking and cleared by NotificationEventReceiver, so fixes that
        // arrive after a dismiss only update the saved location.
        if (preference.isTrekTracked(regionItem)) { /* check if trek is being tracked*/

            // A fresh AltitudeTracker is built for each fix, and an alert is posted each time it
            // reports the climb limit exceeded.
            if (preference.getClimbAlertPreference()) {
                tracker = new AltitudeTracker(getApplicationContext(), location);
                if (tracker.hasExceededClimbLimit()) {
                    createClimbAlert();
                }
            }

            // With a dataset that has trackpoints, the fix is checked in the background. With no
            // dataset, the saved itinerary is loaded and onDataLoaded picks up from there. A
            // dataset without trackpoints skips the fix.
            if (((MyApplication) getApplication()).getDataset() != null) {
                if (((MyApplication) getApplication()).getDataset().getTrackpoints() != null) {
                    new DeviationAsync().execute(location, ((MyApplication) getApplication()).getDataset());
                }
            } else {
                // Reads the itinerary last stored for this region by MSG_SET_DATA.
                String selectedItinerary = preference.getSelectedItinerary(regionItem);
                Logger.e("Preferences", ">>> fetched itinerary: " + selectedItinerary);
                new DatasetLoaderTask(getApplicationContext(), selectedItinerary, regionItem, this)
                        .execute();
            }
        }
    }

    /**
     * Warns that the next night stop should stay below the base altitude plus 500 m. For example,
     * a base of 3200 gives 3700 m, or 12139 ft after the 3.28084 factor and the int cast, which
     * drops the fraction.
     */
    public void createClimbAlert() {

        // The base altitude is cast to int before the 500 is added, so any fraction is dropped.
        int altitude = (int) preference.getBaseAltitude() + 500;
        String _altitude = altitude + " m";
        String _limit = "500 m";
        String _maxLimit = "3000 m";
        // Any measurement setting other than "0" switches all three figures to feet.
        if (!preference.getMeasurementMetricPreference().equalsIgnoreCase("0")) {
            altitude = (int) (altitude * 3.28084);
            _altitude = altitude + " ft";
            _limit = "1650 ft";
            _maxLimit = "10,000 ft";

        }

        AppAnalytics analytics = new AppAnalytics(FirebaseAnalytics.getInstance(getApplicationContext()));

        analytics.reportClimbAlert(new LatLong(location.getLatitude(), location.getLongitude()));


        NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.drawable.climb)
                .setContentTitle("Climb Alert")
                .setContentText("Above " + _maxLimit + " it is " + "dangerous to increase your daily ascent " + "by more than " + _limit + " between night stops. " + "Please ensure that your night stop is lower than " + _altitude + " " + ". See our chapter on Altitude Illness " + "for more details.");

        // A fixed ID means a newer climb alert replaces the one still shown.
        NotificationManagerCompat.from(getApplicationContext()).notify(CLIMB_NOTIFICATION_ID, notification.build());

    }

    /**
     * Handles the dismiss action from the notification's cancel button or dismissNotification. It
     * clears the stored tracking flag first, so fixes that are still in flight stop raising
     * alerts, then stops updates and tells the client.
     */
    private class NotificationEventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter registered in startTracking holds only this action, so the check only
            // guards against other intents.
            if (action.equals(NOTIFICATION_DISMISS_ACTION)) {
                preference.setTrekTracking(regionItem, false);
                cancelNotification(TRACK_NOTIF_ID);
                stopTracking();
                notifyActivityToStopTrackingTrek();
            }
        }
    }

    /**
     * Called with an avalanche danger zone: the user's position goes to analytics and a
     * notification shows the avalanche type and name.
     */
    @Override
    public void onDangerZoneDetected(Avalanche avalanche) {
        AppAnalytics analytics = new AppAnalytics(FirebaseAnalytics.getInstance(getApplicationContext()));

        analytics.reportAvalancheAlert(avalanche.getUserLatLng());

        NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext()).setSmallIcon(R.drawable.icon).setContentTitle(avalanche.getType() + " alert").setContentText(avalanche.getName());
        // Reuses AVALANCHE_NOTIFICATION_ID, so only the latest avalanche alert stays visible.
        NotificationManagerCompat.from(getApplicationContext()).notify(AVALANCHE_NOTIFICATION_ID, notification.build());
    }

    /**
     * Called from DeviationAsync.onPostExecute with the stored out-of-track flag. On route it
     * clears any off-route notification and counts the fix. Off route it broadcasts the fix, sends
     * the flag to the client and may notify the user.
     */
    public void sendLocationBroadcast(boolean outOfTrack, Location location) {

        // Cancelling COMPLETED_NOTIF_ID takes the "off the trek route" notification away once the
        // user is back on route.
        if (!outOfTrack) {
            cancelNotification(COMPLETED_NOTIF_ID);
            index++;
        } else {
            // Receivers get the fix, the region and a fixed deviation_status of true, since this
            // branch only runs off route.
            Intent intent = new Intent(LOCATION_UPDATE_ACTION);
            Bundle b = new Bundle();
            b.putParcelable(KEY_LOCATION, location);
            b.putSerializable("region-item", regionItem);
            b.putBoolean("deviation_status", true);
            intent.putExtras(b);
            sendBroadcast(intent);

            /************ populating info for debugging ***********/
            HashMap<Object, Object> debugInfo = new HashMap<>();
            // The same flag goes to the client twice: once as MSG_GET_PREFERENCES through
            // onInfoReceived and once as MSG_UPDATE_DEBUG_DIALOG.
            debugInfo.put("deviation_alert", preference.getOutOfTrackStatus());
            this.onInfoReceived(debugInfo);

            Map<String, Object> debugInfoIp = new HashMap<>();
            debugInfoIp.put("deviation_alert", preference.getOutOfTrackStatus());
            this.onUpdateDebugInformation(debugInfoIp);

            // The flag is read again from Preferences, which onPostExecute set to true just before
            // this call.
            if (preference.getOutOfTrackStatus()) {
                /**
                 * >>>> this checks if the user wants to be notified on deviation
                 * this is not the tracking preference. user will have to tick on settings
                 * to view the notification*/
                if (preference.notifyOnDeviation()) {

                    AppAnalytics analytics = new AppAnalytics(FirebaseAnalytics.getInstance(getApplicationContext()));
                    analytics.reportDeviationAlert(new LatLong(location.getLatitude(), location.getLongitude()));

                    // Posted with status false, so it uses the standard layout, is not ongoing and
                    // can be swiped away, unlike the tracking notification.
                    createNotification(COMPLETED_NOTIF_ID, "HoneyGuide", "Off the trek route", "You are off your trek route", false);
                }
            }
        }
    }

    /**
     * Runs once the client built in startApiClient connects; with no location permission it
     * returns before any updates are requested.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Seeds the location field, which may be null when no fix is known, so onDataLoaded can
        // check a dataset that finishes loading before the first update.
        location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

        // Updates are requested only after connecting, because requestLocationUpdates needs a
        // connected client.
        startLocationRequest();

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

        connectionResult.hasResolution();
    }

    /**
     * Builds and posts a notification whose tap opens MainActivity for this region. The status
     * flag picks the ongoing custom layout with a cancel button (API 16 and above) or a standard
     * one whose ongoing state follows status. Every post also vibrates.
     */
    private void createNotification(int notificationId, String contentTitle, String tickerText, String contentText, boolean status) {

        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent openIntent = new Intent(this, MainActivity.class);
        openIntent.putExtra("region-item", regionItem);
        openIntent.putExtra(FROM_MAP_NOTIFICATION, true);

        // Tapping the notification opens MainActivity with the region and the map-notification
        // flag as extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, openIntent, 0);

        Intent cancelIntent = new Intent();
        cancelIntent.setAction(TrackUpdateService.NOTIFICATION_DISMISS_ACTION);
        // The cancel button sends NOTIFICATION_DISMISS_ACTION, which NotificationEventReceiver
        // handles.
        PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, cancelIntent, 0);

        NotificationCompat.Builder n = new NotificationCompat.Builder(this);

        Notification notification;

        // Below API 16, a call with status true falls to the standard branch and is still ongoing,
        // but has no cancel button.
        if (android.os.Build.VERSION.SDK_INT >= 16 && status) {

            RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.notification_view);
            notificationView.setTextViewText(R.id.notificationTitle, contentTitle);
            notificationView.setTextViewText(R.id.notificationText, contentText);
            // Binds the layout's cancel view to the dismiss broadcast, so tapping it stops
            // tracking through NotificationEventReceiver.
            notificationView.setOnClickPendingIntent(R.id.cancel, cancelPendingIntent);

            // The title and text live in the RemoteViews; tickerText is the only text set on the
            // builder in this branch.
            notification = n.setSmallIcon(R.drawable.ic_near_me_black_24dp)
                    .setTicker(tickerText)
                    .setContentIntent(pendingIntent)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContent(notificationView)
                    .build();
        } else {

            // Uses a different small icon from the custom branch, and setOngoing(status) lets
            // non-tracking notifications be dismissed.
            n.setContentTitle(contentTitle).setSmallIcon(R.drawable.ic_directions_run_black_24dp)
                    .setTicker(tickerText).setContentText(contentText)
                    .setContentIntent(pendingIntent)
                    .setOngoing(status)
                    .setPriority(NotificationCompat.PRIORITY_HIGH);

            // Context.getColor only exists from API 23 (M), so older devices keep the default
            // accent.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                n.setColor(getApplicationContext().getColor(R.color.gold));
            }
            notification = n.build();
        }
        // Posting again with an ID that is already shown replaces that notification.
        manager.notify(notificationId, notification);
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 500 ms each time, including each off-route notification.
        v.vibrate(500);
    }

    /**
     * Cancelling an ID that is not showing has no effect, so this is safe to call on every
     * on-route fix and in onDestroy.
     */
    private void cancelNotification(int notificationId) {
        if (manager != null) {
            manager.cancel(notificationId);
        } else {
            // Covers a cancel before any createNotification call, such as onDestroy with no
            // notification posted.
            manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(notificationId);
        }
    }

    void invokeMethod(Method method, Object[] _args) {
        try {
            method.invoke(this, _args);
        } catch (InvocationTargetException e) {
            // Should not happen.
        } catch (IllegalAccessException e) {
            // Should not happen.
        }
    }

    /**
     * Checks one fix against the route off the main thread. It expects params[0] to be the
     * Location and params[1] the NavigationDataSet, and returns the fix, the deviation result and
     * the progress map, or null when the dataset has no quadtree.
     */
    class DeviationAsync extends AsyncTask<Object, Void, Object[]> {

        @Override
        protected Object[] doInBackground(Object... params) {
            Logger.e(ALERT_TRACK_DEBUG, "call to deviation async");
            NavigationDataSet dataSet = ((NavigationDataSet) params[1]);
            // A dataset without a quadtree returns null, and onPostExecute then does nothing for
            // this fix.
            if (dataSet.getpQtree() != null) {

                Log.e(ALERT_TRACK_DEBUG, "doInBackground: " + dataSet.getpQtree());
                DeviationFromQtree deviation = new DeviationFromQtree(dataSet.getpQtree());

                /*
                 * check for location deviation here*/
                Location loc = (Location) params[0];
                double lat = loc.getLatitude();
                double lng = loc.getLongitude();

                // A true result is treated as off route and false as on route by onPostExecute.
                Boolean deviationStatus = deviation.findClosestCluster(new QtreeItem(new LatLong(lat, lng)));
                Log.e(ALERT_TRACK_DEBUG, "doInBackground: " + deviationStatus);

                // the current and upcoming place, ETA and indexes for this fix
                HashMap<Object, Object> progress = new TrekCalculator(dataSet).calculate(lat, lng);
                Logger.e(DEBUG_CALCULATOR, "progress: " + progress);

                // The fix is passed back so onPostExecute broadcasts the location that was
                // checked, not a newer one.
                return new Object[]{loc, deviationStatus, progress};
            }
            return null;
        }

        /**
         * Runs on the main thread, so the preference writes and the Messenger sends happen outside
         * the background work.
         */
        @Override
        protected void onPostExecute(Object[] aVoid) {
            super.onPostExecute(aVoid);
            if (aVoid != null) {

                Location loc = (Location) aVoid[0];
                Boolean deviationStatus = (Boolean) aVoid[1];

                // Both out-of-track and reset flags follow the deviation result, and
                // sendLocationBroadcast then acts on the stored out-of-track value.
                if (!deviationStatus) {
                    preference.setOutOfTrackStatus(false);
                    preference.setResetStatus(false);
                    // An on-route fix sends its progress to the client, which keeps it in Preferences.
                    if (aVoid[2] != null) {
                        onInfoReceived((HashMap<Object, Object>) aVoid[2]);
                    }
                } else {
                    // Off-route fixes send no progress map to the client, only the debug flag from
                    // sendLocationBroadcast.
                    preference.setOutOfTrackStatus(true);
                    preference.setResetStatus(true);
                }

                // The stored flag matches deviationStatus, since it was written just above.
                sendLocationBroadcast(preference.getOutOfTrackStatus(), loc);
            }
        }
    }


    /**
     * Handed to clients in onBind. IncomingHandler is created with no Looper argument, so it uses
     * the Looper of the thread that builds the service and its messages run on that thread.
     */
    final Messenger mMessenger = new Messenger(new IncomingHandler());
    /**
     * Reply target for every outgoing message; it holds the replyTo of the latest incoming
     * message.
     */
    Messenger mServiceMessenger;
    String TAG = "DEBUG TRACK UPDATE SERVICE";
    String DEBUG_CALCULATOR = "=== CALCULATOR ===";

    /**
     * Handles MSG_SET_DATA, MSG_START_TRACKING_TREK, MSG_GET_TRACKING_STATUS and
     * MSG_STOP_TRACKING_TREK; any other code goes to the default Handler.
     */
    class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

            Logger.e(TAG, "--- Handler invoked ----");
            // Every incoming message replaces the reply target, so replies, progress and debug
            // maps go to whichever client sent most recently.
            mServiceMessenger = msg.replyTo;

            /*
             * this handler will do the following depending on the msg.what parameter
             *
             * MSG_START_TRACKING_TREK
             *   will bind the status of whether the user has started trek tracking to user preferences.
             *   *** this is also used to start trek tracking trek regardless of the user preference
             * */
            switch (msg.what) {

                case MSG_SET_DATA:
                    // The itinerary is always saved for this region. While the trek is tracked its
                    // dataset is loaded at once; otherwise the earlier one is dropped, and the next
                    // trek's first fix loads this one.
                    isDataLoaded = true;
                    // Reads the "selectedItinerary" string, defaulting to null when the key is
                    // missing.
                    String selectedItinerary = msg.getData().getString("selectedItinerary", null);
                    Logger.e("TRANSFER_" + TAG, ">>> [SERVICE]: change in selected itinerary: " + selectedItinerary);
                    if (preference == null) {
                        preference = new Preferences(getApplicationContext());
                    }
                    preference.setSelectedItinerary(regionItem, selectedItinerary);
                    if (preference.isTrekTracked(regionItem)) {
                        new DatasetLoaderTask(getApplicationContext(), selectedItinerary, regionItem, TrackUpdateService.this).execute();
                    } else {
                        ((MyApplication) getApplication()).setDataSet(null);
                    }
                    break;
                case MSG_START_TRACKING_TREK:
                    Logger.e(TAG, ">>> [SERVICE]: starting trek tracker");
                    startTracking();
                    break;
                case MSG_GET_TRACKING_STATUS:
                    try {

                        // No reply is sent until onStartCommand has set the region.
                        if (regionItem != null) {
                            if (preference.isTrekTracked(regionItem)) {
                                // The reply carries TRACK_TREK or DO_NOT_TRACK_TREK in arg1.
                                mServiceMessenger.send(Message.obtain(null, MSG_GET_TRACKING_STATUS, TrackUpdateService.TRACK_TREK, 0));
                            } else {
                                mServiceMessenger.send(Message.obtain(null, MSG_GET_TRACKING_STATUS, TrackUpdateService.DO_NOT_TRACK_TREK, 0));
                            }
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_STOP_TRACKING_TREK:
                    /*
                     * >>>> in case the tracking notification needs to be stopped.
                     * works only if user tracking has already been set to stop. else the service will be bound
                     * to the activity*/
                    dismissNotification();
                    // Runs right away; the tracking flag, the notification and the client are
                    // handled later when the dismiss broadcast reaches the receiver.
                    stopTracking();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }

        }
    }

    /**
     * Tells the client tracking stopped by reusing the status reply with DO_NOT_TRACK_TREK, so the
     * client handles it like an MSG_GET_TRACKING_STATUS answer.
     */
    public void notifyActivityToStopTrackingTrek() {
        Message msg = Message.obtain(null, MSG_GET_TRACKING_STATUS, DO_NOT_TRACK_TREK, 0);
        try {
            mServiceMessenger.send(msg);
        } catch (RemoteException e) {
            // A failed send means the client is gone, and the service stops itself.
            stopSelf();
            e.printStackTrace();
        }
    }

    /**
     * Sends a debug map to the client under "debug-map" as MSG_UPDATE_DEBUG_DIALOG; the map must
     * be Serializable, such as a HashMap, or the cast throws ClassCastException.
     */
    @Override
    public void onUpdateDebugInformation(Map<String, Object> debugMap) {
        Bundle b = new Bundle();
        b.putSerializable("debug-map", (Serializable) debugMap);
        Message msg = Message.obtain(null, MSG_UPDATE_DEBUG_DIALOG, 0, 0);
        msg.setData(b);
        try {
            mServiceMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a progress or debug map to the client under "data", labelled MSG_GET_PREFERENCES.
     */
    @Override
    public void onInfoReceived(HashMap<Object, Object> info) {
        Bundle b = new Bundle();
        b.putSerializable("data", info);
        Message msg = Message.obtain(null, MSG_GET_PREFERENCES, 0, 0);
        msg.setData(b);
        try {
            mServiceMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by DatasetLoaderTask when loading ends. It checks the dataset held by the
     * application, not the argument, and runs the deviation check only while the trek is tracked.
     */
    @Override
    public void onDataLoaded(NavigationDataSet dataset) {
        if (((MyApplication) getApplication()).getDataset().getTrackpoints() != null) {
            if (!preference.isTrekTracked(regionItem)) {
                return;
            }
            // With a known fix the new dataset is checked at once.
            if (location != null) {
                new DeviationAsync().execute(location, ((MyApplication) getApplication()).getDataset());
            } else if (googleApiClient == null || !(googleApiClient.isConnected() || googleApiClient.isConnecting())) {
                startApiClient();
            }
        }
    }
}
