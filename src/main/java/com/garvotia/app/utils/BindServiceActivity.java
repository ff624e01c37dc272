package com.garvotia.app.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import com.garvotia.app.preferences.Preferences;
import com.garvotia.app.services.TrackUpdateService;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public abstract class BindServiceActivity extends BaseActivity {

    public String TAG = "SERVICE_ACTIVITY";
    public Toolbar toolbar;
    public Preferences preferences;
    public Intent serviceIntent;
    private Messenger updateService;
    /**
     * Set true only in onServiceConnected; cleared on disconnect or unbind.
     */
    private boolean mBound = false;
    /**
     * Set when bindService succeeds; cleared only by unbindService.
     */
    private boolean mBindRequested = false;
    public boolean isDataLoaded = false;

    public boolean isDataLoaded() {
        return isDataLoaded;
    }

    public void setDataLoaded(boolean dataLoaded) {
        isDataLoaded = dataLoaded;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unbind in onStop, so the activity is bound only while it is started.
        bindToService();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The binding is released even if the connection was never made or has been lost.
        if (mBindRequested) {
            unbindFromService();
            mBound = false;
        }
    }

    private void bindToService() {
        serviceIntent = new Intent(this, TrackUpdateService.class);
        serviceIntent.putExtra("region-item", getRegionItem());
        // startService before binding keeps the service running after the last client unbinds. A
        // bind with BIND_AUTO_CREATE alone would let it stop.
        if (isServiceRunning("com.garvotia.app.services_receivers.TrackUpdateService")) {
            mBindRequested = bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE);
        } else {
            startService(serviceIntent);
            mBindRequested = bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Class for interacting with the main interface of the service.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            Log.e(TAG, "onServiceConnected");
            // From here on the activity counts as bound and may send messages.
            mBound = true;
            updateService = new Messenger(service);
            try {
                // Register this activity as a client of the service
                Message msg = Message.obtain(null,
                        TrackUpdateService.MSG_GET_TRACKING_STATUS, 0, 0);
                // Replies from the service come back through mMessenger to IncomingHandler.
                msg.replyTo = mMessenger;
                updateService.send(msg);
            } catch (RemoteException e) {
                // In this case the service has crashed before we could even do anything with it
                e.printStackTrace();
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            // This is called when the connection with the service has been
            // unexpectedly disconnected -- that is, its process crashed.
            updateService = null;
            // Cleared because the connection is gone; the binding itself is released in onStop.
            mBound = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getPreference();

    }


    private void unbindFromService() {
        if (mBindRequested) {
            unbindService(mConnection);
            mBindRequested = false;
            mBound = false;
        }
    }

    public boolean isServiceRunning(String serviceClassName) {
        final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE removes the limit on how many running services are returned.
        final List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);

        for (ActivityManager.RunningServiceInfo runningServiceInfo : services) {
            // Matches the full class name, so the package must match exactly.
            if (serviceClassName.equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles incoming messages from {@link TrackUpdateService}.
     * <p>
     * Since it has references to Activity it is better to declare this handler static to prevent memory leaks
     */

    private static class IncomingHandler extends Handler {
        private final WeakReference<BindServiceActivity> mActivity;

        IncomingHandler(BindServiceActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the activity has been collected; the message is then dropped.
            BindServiceActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case TrackUpdateService.MSG_GET_PREFERENCES:
                        Bundle data = msg.getData();
                        // Expects the bundle to hold a HashMap under "data".
                        HashMap<String, Object> msgMap = (HashMap<String, Object>) data.getSerializable("data");
                        Log.e("MAP data", msgMap.toString());

                        // Only set trek status on certain data packet
                        if (!msgMap.containsKey("deviation_alert")) {
                            // Every non-deviation packet must carry all of these keys with the
                            // cast types.
                            activity.preferences.setTrekCompleted(activity.getRegionItem(), (Boolean) msgMap.get("trek_status"));
                            activity.preferences.setCurrentPlaceId((String) msgMap.get("current_place_id"));
                            activity.preferences.setTrekPlaceB((String) msgMap.get("upcoming_place_id"));
                            activity.preferences.setETA((Integer) msgMap.get("eta"));
                            activity.preferences.setCurrentPlaceMarkSelectionIndex((Integer) msgMap.get("current_index"));
                            activity.preferences.setUpcomingPlaceMarkSelectionIndex((Integer) msgMap.get("upcoming_index"));
                            activity.preferences.setPreviousPlaceMarkSelectionIndex((Integer) msgMap.get("previous_index"));
                            activity.preferences.setTrekSelection((Integer) msgMap.get("trek_selection"));
                            activity.preferences.setPlaceMarkListSize((Integer) msgMap.get("list_size"));
                        } else {
                            activity.preferences.setOutOfTrackStatus((Boolean) msgMap.get("deviation_alert"));
                        }
                        // Runs after either branch, so subclasses refresh on both kinds of packet.
                        activity.onPreferencesUpdated();
                        break;
                    case TrackUpdateService.MSG_GET_TRACKING_STATUS:

                        // arg1 equal to TRACK_TREK turns tracking on; any other value turns it off.
                        if (msg.arg1 == TrackUpdateService.TRACK_TREK)
                            activity.preferences.setTrekTracking(activity.getRegionItem(), true);
                        else {
                            activity.preferences.setTrekTracking(activity.getRegionItem(), false);
                        }
                        break;

                    default:
                        // Other codes go to the default Handler handling.
                        super.handleMessage(msg);
                }
            }
        }
    }


    /**
     * Created during construction, so it already exists when onStart binds and registers it as
     * replyTo.
     */
    final Messenger mMessenger = new Messenger(new IncomingHandler(
            this));

    public abstract void onPreferencesUpdated();

    public abstract boolean hasUpNavigation();

    public abstract int activityLayout();
}
