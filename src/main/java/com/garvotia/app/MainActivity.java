/*
 * Hosts the main navigation drawer and content area for a selected region and keeps a Messenger
 * link to the trek tracking service. Drawer selections either swap the fragment in the container
 * or open the settings and region listing screens. onStart binds to the service (starting it first
 * if the running check fails) and onStop unbinds; once connected, a pending itinerary message is
 * resent and the tracking status is requested. Replies come back through IncomingHandler, which
 * copies tracking and trek progress into preferences and refreshes the trek tab when the place
 * fragment is showing.
 */
package com.garvotia.app;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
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
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.garvotia.app.dialog.DebugDialog;
import com.garvotia.app.fragments.FragmentPlace;
import com.garvotia.app.fragments.FragmentPlacelist;
import com.garvotia.app.fragments.FragmentTrek;
import com.garvotia.app.map.interfaces.MapHelperInterfaces;
import com.garvotia.app.preferences.Preferences;
import com.garvotia.app.services.CommentSyncService;
import com.garvotia.app.services.TrackUpdateService;
import com.garvotia.app.utils.BaseActivity;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.Utilities;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, MapHelperInterfaces.MessageToServiceListener {

    private static final String TAG = "MainActivity";

    /**
     * Request code for the settings screen; a RESULT_OK for it makes the place list reload.
     */
    public final static int REQUEST_CODE_SETTINGS = 120;
    public final static int REQUEST_CODE_PLACE_DETAILS = 121;

    /**
     * Intent extra key under which the region download checklist is passed to the region listing
     * screen.
     */
    public static final String KEY_REGION_LIST = "downloaded-region-list";

    /**
     * Held by this activity instance. Each onCreate sets it to the current fragment.
     */
    private NavigationDrawerFragment mNavigationDrawerFragment;

    @BindView(R.id.drawer_layout) DrawerLayout mDrawerLayout;

    private ShowcaseView activeShowcase;

    /**
     * Rebuilt on each bindToService call, carrying the region item as the "region-item" extra.
     */
    public Intent serviceIntent;

    /** Messenger for communicating with the service. */
    private Messenger updateService;

    /**
     * Handed to the service as replyTo, so its answers arrive on IncomingHandler, which uses the
     * looper of the thread that creates the activity, the main thread.
     */
    final Messenger mMessenger = new Messenger(new IncomingHandler(this));

    /** Flag indicating whether we have called bind on the updateService. */
    private boolean mBound = false;

    /** Set when bindService has been called and not yet matched by unbindService. */
    private boolean mBindCalled = false;

    public DebugDialog debugDialog;

    private Preferences pref;
    /**
     * Holds the last itinerary message that could not be delivered, so onServiceConnected can send
     * it after a rebind.
     */
    private Message itineraryMessage;
    /**
     * Set when an itinerary message goes through onSendMessage and cleared only after a send
     * succeeds; while true, each new connection resends itineraryMessage.
     */
    private boolean hasPendingItineraryMessage = false;

    /**
     * Receives the bind result; onServiceConnected flushes a pending itinerary before asking for
     * the status, so the service gets the new itinerary first.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {

            Log.e(TAG, "onServiceConnected");

            // Marking bound before the sends lets sendMessage calls from here on go straight to
            // the service.
            mBound = true;
            updateService = new Messenger(service);

            if (hasPendingItineraryMessage) {
                try {
                    Logger.e("TRANSFER_MainActivity", ">>> sending to handler from service connection");
                    updateService.send(itineraryMessage);
                    // Cleared only on success, so a failed send is retried on the next connection.
                    hasPendingItineraryMessage = false;
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            // ask the service for its tracking status
            try {
                // MSG_GET_TRACKING_STATUS with replyTo set asks for the status. The answer arrives on
                // mMessenger and is handled in the same case of IncomingHandler.
                Message msg = Message.obtain(null,
                        TrackUpdateService.MSG_GET_TRACKING_STATUS, 0, 0);
                msg.replyTo = mMessenger;
                updateService.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Dropping the Messenger and flag makes later itinerary messages be stored and trigger
            // a rebind in sendMessage instead of being sent to a dead connection.
            updateService = null;
            mBound = false;
        }
    };

    @Override public int activityLayout() {
        return R.layout.activity_main;
    }

    @Override public boolean hasUpNavigation() {
        return false;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Each region flavor is its own messaging topic, so push messages are received for the
        // opened region.
        FirebaseMessaging.getInstance().subscribeToTopic(getRegionItem().flavor);

        pref = new Preferences(getApplicationContext());
        // The opened region, for PullReviewService's review pulls.
        android.preference.PreferenceManager.getDefaultSharedPreferences(this).edit().putString(RegionListingActivity.REGION_SELECTED, getRegionItem().flavor).apply();

        // Looks up the drawer fragment, sets up its navigation view with the toolbar, and writes
        // the region's display name into the first header view.
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // Set up the drawer.
        mNavigationDrawerFragment.setUpNavigationView(
                R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), getToolbar());
        ((TextView) mNavigationDrawerFragment.navigationView.getHeaderView(0).findViewById(R.id.header_text))
                .setText(getRegionItem().displayName);

        // SYNC WITH CLOUD IF HAS COMMENT
        // * IF CURRENTLY IN PREFERENCE HAS_COMMENTS, CALL TO CommentSyncService
        if (getPreference().isCommentsPendingSync(getRegionItem())) {
            Logger.e("call to comment sync service");

            // Without a connection the sync is skipped; nothing here clears the pending flag in
            // preferences.
            if (Utilities.hasInternet(getApplicationContext()))
                startService(getBundledIntent(CommentSyncService.class));
        }
    }

    public ShowcaseView getActiveShowcase() {
        return activeShowcase;
    }

    public void setActiveShowcase(ShowcaseView activeShowcase) {
        // Hides a still-visible previous showcase so two never overlap on screen.
        if (this.activeShowcase != null && this.activeShowcase.isShowing()) {
            this.activeShowcase.hide();
        }
        this.activeShowcase = activeShowcase;
    }

    public NavigationDrawerFragment getNavigationDrawerFragment() {
        return mNavigationDrawerFragment;
    }

    public View getDrawerLayout() {
        return mDrawerLayout;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e(TAG, "onActivityResult(activity): request_code: " + requestCode + "; result_code: " + resultCode);

        // Only a successful return from settings reloads the list, and only while the place
        // fragment holds the container; its place-list tab fragment is asked to reload.
        if (requestCode == REQUEST_CODE_SETTINGS && resultCode == RESULT_OK) {
            if (getCurrentFragment() instanceof FragmentPlace) {
                Logger.e(TAG, "call to change ...");
                FragmentPlacelist list =  (FragmentPlacelist) ((FragmentPlace) getCurrentFragment()).getAdapter().getFragmentForPosition(FragmentPlace.PlacesPagerAdapter.POSITION_PLACELIST);

                list.reload();
            }

        }
    }

    /**
     * Called when an item in the navigation drawer is selected.
     */
    @Override public boolean onNavigationItemSelected(MenuItem menuItem) {

        // hide any showcase ....
        if (getActiveShowcase() != null && getActiveShowcase().isShowing()) {
            getActiveShowcase().hide();
        }

        // Settings and download open separate activities and leave the drawer selection unchanged;
        // all other items swap the container fragment.
        if (menuItem.getItemId() == R.id.nav_settings || menuItem.getItemId() == R.id.nav_download) {
            if (menuItem.getItemId() == R.id.nav_settings) {
                mDrawerLayout.closeDrawers();
                startActivityForResult(getBundledIntent(Settings.class), REQUEST_CODE_SETTINGS);

            } else {
                mDrawerLayout.closeDrawers();
                // Finishing first means the region listing replaces this screen, so back does not
                // return to the old region.
                finish();
                Intent intent = getBundledIntent(RegionListingActivity.class);
                // The checklist is cast to Serializable so it can travel as an intent extra.
                intent.putExtra(KEY_REGION_LIST, (Serializable) getPreference().getRegionDownloadChecklist());
                startActivity(intent);
            }


        } else {

            menuItem.setChecked(true);
            mNavigationDrawerFragment.selectListItem(menuItem.getItemId());

            // update the main content by replacing fragments ..
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, Utilities.returnFragment(getApplicationContext(), getSupportFragmentManager(), menuItem), Utilities.getTagForPosition(menuItem))
                    .commit();
        }

        // Returning true marks every selection as handled, including settings and download.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back leaves only from the places screen; from any other section it first returns to
        // places through the same drawer path.
        if (getCurrentFragment() instanceof FragmentPlace) {
            super.onBackPressed();
        } else {
            onNavigationItemSelected(mNavigationDrawerFragment
                    .getNavigationViewMenu()
                    .findItem(R.id.nav_places));
        }
    }

    /**
     * The fragment currently in the container, or null before any has been added.
     */
    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.debugDialog:
                // A new dialog each time, kept in the field so MSG_UPDATE_DEBUG_DIALOG replies can
                // feed it live data.
                debugDialog = new DebugDialog(this);
                debugDialog.show();
                return true;
            case android.R.id.home:
                // With up navigation off, the home button opens the drawer instead.
                mDrawerLayout.openDrawer(Gravity.START);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding on each start and unbinding on each stop ties the connection to the activity
        // being visible.
        bindToService();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // mBindCalled keeps unbindService from being called for a connection that was never bound,
        // which unbindService rejects.
        if (mBindCalled) {
            unbindFromService();
            mBound = false;
        }
    }

    /**
     * Handler of incoming messages from the service.
     */
    private static class IncomingHandler extends Handler {

        /**
         * Static with a weak reference, so the Messenger held by the service does not keep a
         * finished activity alive; messages arriving after it is collected are ignored.
         */
        private final WeakReference<MainActivity> mActivity;

        IncomingHandler(MainActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override public void handleMessage(Message msg) {
            MainActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case TrackUpdateService.MSG_GET_TRACKING_STATUS:
                        // arg1 equal to TRACK_TREK means tracking is on, and any other value means off.
                        // Both the stored preference and the trek tab view follow it.
                        if (msg.arg1 == TrackUpdateService.TRACK_TREK) {
                            activity.getPreference().setTrekTracking(activity.getRegionItem(), true);
                        } else {
                            activity.getPreference().setTrekTracking(activity.getRegionItem(), false);
                        }

                        // The trek tab is refreshed only while the place fragment is in the
                        // container and its trek page has been created.
                        if (activity.getCurrentFragment() instanceof FragmentPlace) {
                            FragmentTrek trek = (FragmentTrek) ((FragmentPlace) activity.getCurrentFragment()).getAdapter().getFragmentForPosition(FragmentPlace.PlacesPagerAdapter.POSITION_TREK);
                            if (trek != null) {
                                if (msg.arg1 == TrackUpdateService.TRACK_TREK) {
                                    trek.onUpdateViewForTrackingServiceUpdated(true);
                                } else {
                                    trek.onUpdateViewForTrackingServiceUpdated(false);
                                }
                            }
                        }

                        break;

                    case TrackUpdateService.MSG_GET_PREFERENCES:
                        // The reply must carry a HashMap under "data", since it is logged right
                        // away.
                        HashMap<String, Object> mapData = (HashMap<String, Object>) msg.getData()
                                .getSerializable("data");
                        Log.e("MAP data", mapData.toString());

                        // A map with "deviation_alert" is an off-track update and sets only that
                        // flag; any other map is a full trek progress snapshot.
                        if (mapData.containsKey("deviation_alert")) {
                            activity.getPreference().setOutOfTrackStatus((boolean) mapData.get("deviation_alert"));
                        } else {
                            Log.e("MAP data", "does not contain deviation alert !!!");
                            // Each key below must be present with a Boolean, String or Integer
                            // value as cast, since the boolean and int casts unbox.
                            activity.getPreference().setTrekCompleted(activity.getRegionItem(), (boolean) mapData.get("trek_status"));
                            activity.getPreference().setCurrentPlaceId((String) mapData.get("current_place_id"));
                            activity.getPreference().setTrekPlaceB((String) mapData.get("upcoming_place_id"));
                            activity.getPreference().setETA((int) mapData.get("eta"));
                            activity.getPreference().setCurrentPlaceMarkSelectionIndex((int) mapData.get("current_index"));
                            activity.getPreference().setUpcomingPlaceMarkSelectionIndex((int) mapData.get("upcoming_index"));
                            activity.getPreference().setPreviousPlaceMarkSelectionIndex((int) mapData.get("previous_index"));
                            activity.getPreference().setTrekSelection((int) mapData.get("trek_selection"));
                            activity.getPreference().setPlaceMarkListSize((int) mapData.get("list_size"));

                            // My Trek's button follows the tracking flag, which a completed trek turns off.
                            if (activity.getCurrentFragment() instanceof FragmentPlace) {
                                FragmentTrek trek = (FragmentTrek) ((FragmentPlace) activity.getCurrentFragment()).getAdapter().getFragmentForPosition(FragmentPlace.PlacesPagerAdapter.POSITION_TREK);
                                if (trek != null) {
                                    trek.onUpdateViewForTrackingServiceUpdated(activity.getPreference().isTrekTracked(activity.getRegionItem()));
                                }
                            }
                        }



                        break;

                    case TrackUpdateService.MSG_UPDATE_DEBUG_DIALOG:

                        // Updates are dropped unless the debug dialog has been opened from the
                        // options menu at least once.
                        if (activity.debugDialog != null) {
                            Map<String, Object> debugMap = (Map<String, Object>) msg.getData()
                                    .getSerializable("debug-map");
                            activity.debugDialog.onDataUpdated(debugMap);
                        }

                        break;

                    default:
                        // Unknown codes fall to the base Handler, whose handleMessage does
                        // nothing.
                        super.handleMessage(msg);
                }
            }
        }
    }//end IncomingHandler

    private void bindToService() {
        Log.e(TAG, "bindToService");
        serviceIntent = new Intent(this,
                TrackUpdateService.class);
        serviceIntent.putExtra("region-item", getRegionItem());
        // When the name check fails the service is started as well as bound, so it keeps running
        // after this activity unbinds in onStop.
        if (isServiceRunning("com.garvotia.app.services_receivers.TrackUpdateService")) {
            bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE);
        } else {
            startService(serviceIntent);
            bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE);
        }
        // Set before the connection arrives, so onStop unbinds a pending bind too.
        mBindCalled = true;


    }

    /**
     * method to unbind from service with service
     */
    private void unbindFromService() {
        // Clears both flags so a repeat call does nothing and later sends take the rebind path.
        if (mBindCalled) {
            unbindService(mConnection);
            mBindCalled = false;
            mBound = false;
        }
    }//end unbindFromService

    public boolean isServiceRunning(String serviceName) {
        boolean serviceRunning = false;
        // Scans every running service the system reports; an empty list or no class-name match
        // gives false.
        ActivityManager am = (ActivityManager) this
                .getSystemService(ACTIVITY_SERVICE);
        List<RunningServiceInfo> services = am
                .getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < services.size(); i++) {
            if (serviceName.equals(services.get(i).service.getClassName()) == true) {
                serviceRunning = true;
                break;
            }
        }
        return serviceRunning;
    }

    /**
     * Entry point used by fragments through MessageToServiceListener to send a code, two ints and
     * an optional bundle to the tracking service.
     */
    @Override public void onSendMessage(Bundle bundle, int messageCode, int arg1, int arg2) {
        Logger.e("FragmentTrek", "*** onSendMessageCalled with messageCode: " + messageCode);

        // message code 0 carries the selected itinerary
        if (messageCode == TrackUpdateService.MSG_SET_DATA) {

            // Marked pending before sending, so the flag survives until a send succeeds and
            // otherwise drives a resend on reconnect.
            hasPendingItineraryMessage = true;

            Logger.e("TRANSFER_MainActivity", ">>> sending itinerary update: " + getPreference().getSelectedItinerary(getRegionItem()));
        }

        Message updateMessage = Message.obtain(null,
                messageCode, arg1, arg2);
        // replyTo lets the service answer this request on mMessenger.
        updateMessage.replyTo = mMessenger;

        if (bundle != null) {
            updateMessage.setData(bundle);
        }

        sendMessage(updateMessage);
    }

    private void sendMessage(Message message) {
        // check bind status
        // if not bind, do a rebind

        if (!mBound) {
            // Only itinerary messages survive an unbound state: they are stored and a rebind is
            // started; any other message is dropped here.
            if (message.what == TrackUpdateService.MSG_SET_DATA) {

                itineraryMessage = message;

                Logger.e("TRANSFER_MainActivity", ">>> sending itinerary update, no longer bound!; binding service again");
                // do a rebind
                bindToService();
            }

        } else {
            try {
                updateService.send(message);

                // Success clears the pending flag, so the next onServiceConnected will not resend
                // this itinerary.
                if (message.what == TrackUpdateService.MSG_SET_DATA) {
                    hasPendingItineraryMessage = false;
                }
            } catch (RemoteException e) {
                if (message.what == TrackUpdateService.MSG_SET_DATA) {
                    Logger.e("TRANSFER_MainActivity", ">>> sending itinerary update, remote exception");
                    // The flag stays set, so this stored message is resent on the next connection
                    // rather than right away.
                    itineraryMessage = message;
                }
                e.printStackTrace();
            }
        }
    }
}
