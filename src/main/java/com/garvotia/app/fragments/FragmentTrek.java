/*
 * Shows the itinerary chosen for the current region and lets the user start or stop tracking a
 * trek on it, inside a FragmentPlace view pager. initBinding inflates the layout once and picks
 * which views are visible from the stored selection, where "-1" means none is chosen.
 * onActivityCreated then shows a one-time showcase, wires the two click listeners and posts a
 * QueryItineraryRunnable. That runnable reads the itinerary row and hands it to the handler, which
 * fills the list with a one-item adapter. startTracking and stopTracking flip a per-region
 * tracking preference, clear map preferences and send a start or stop code through the host
 * activity.
 */
package com.garvotia.app.fragments;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.garvotia.app.ItineraryDetailActivity;
import com.garvotia.app.MainActivity;
import com.garvotia.app.R;
import com.garvotia.app.adapters.ItineraryListAdapter;
import com.garvotia.app.adapters.helpers.Interaction;
import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.database.core.QueryExecutor;
import com.garvotia.app.databinding.TrekBinding;
import com.garvotia.app.map.interfaces.MapHelperInterfaces;
import com.garvotia.app.pojo.ItineraryData;
import com.garvotia.app.services.TrackUpdateService;
import com.garvotia.app.utils.AppAnalytics;
import com.garvotia.app.utils.BaseFragment;
import com.garvotia.app.utils.HoneyShowcaseBuilder;
import com.garvotia.app.utils.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Interaction so that taps on rows of the ItineraryListAdapter built in the handler
 * come back to onActionPerformed.
 */
public class FragmentTrek extends BaseFragment<MainActivity> implements Interaction<ItineraryData> {

    public static final String TAG = "FragmentTrek";
    public static final String FRAGMENT_TAG = "fragment-trek-tag";

    public static final int REQUEST_LOCATION_PERMISSION = 23;

    /**
     * Created on the first initBinding call and reused afterwards; the handler, the click
     * listeners and the label updates all dereference it, so none of them may run before
     * initBinding.
     */
    private TrekBinding binding;
    /**
     * Stays null until onActivityCreated, so startTracking and stopTracking depend on that method
     * having run first.
     */
    private MapHelperInterfaces.MessageToServiceListener listener;

    /**
     * Set only by newInstance, so an instance built any other way has it null; startTracking reads
     * this field, while onActivityCreated reaches the same pager through getParentFragment()
     * instead.
     */
    private FragmentPlace parentFragment;

    /*
    Handler to fetch itinerary data to display in the frame
     */

    public static final int MSG_QUERY_ITINERARY = 100;

    /**
     * Bound to the main looper, but QueryItineraryRunnable calls handleMessage directly rather
     * than sending the message, so this code runs on whichever thread makes that call.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_QUERY_ITINERARY) {

                // A query that found no row passes a null obj, which fails instanceof, so the list
                // keeps whatever it already showed.
                if (msg.obj instanceof ItineraryData) {
                    if (msg.obj != null) {
                        Logger.e(TAG, "*** init adapter for recycler view");
                        List<ItineraryData> list = new ArrayList<>();
                        list.add((ItineraryData) msg.obj);
                        // A fresh layout manager and a fresh adapter holding exactly the one
                        // itinerary are set on every message, and this fragment is passed as the
                        // adapter's click callback.
                        binding.itemListing.setLayoutManager(new LinearLayoutManager(getContext()));
                        binding.itemListing.setAdapter(new ItineraryListAdapter(getContext(), list, FragmentTrek.this));
                    }
                }
            }
        }
    };

    /*
    Factory method
     */

    public static FragmentTrek newInstance(FragmentPlace fragmentPlace) {
        // The parent pager fragment is stored directly on the new instance rather than in
        // arguments.
        FragmentTrek trekFragment = new FragmentTrek();
        trekFragment.parentFragment = fragmentPlace;
        return trekFragment;
    }

    /*
    LifeCycle methods
     */

    @Override
    public TrekBinding initBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates only once, so the visibility choices below are made at first inflation and are
        // not redone on later calls.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, fragmentLayout(), container, false);
            binding.setPreference(getBaseActivity().getPreference());
            binding.setRegion(getBaseActivity().getRegionItem());
            // Selection "-1" shows the empty view and hides the tracking controller and the
            // listing; any other id gives the reverse, so exactly one of the two states is on
            // screen.
            binding.mainContainer.findViewById(R.id.empty_view).setVisibility(getBaseActivity().getPreference().getSelectedItinerary(getBaseActivity().getRegionItem()).equalsIgnoreCase("-1") ?
                    View.VISIBLE : View.GONE);
            binding.trackTrekController.setVisibility(getBaseActivity().getPreference().getSelectedItinerary(getBaseActivity().getRegionItem()).equalsIgnoreCase("-1") ?
                    View.GONE : View.VISIBLE);
            binding.itemListing.setVisibility(getBaseActivity().getPreference().getSelectedItinerary(getBaseActivity().getRegionItem()).equalsIgnoreCase("-1") ?
                    View.GONE : View.VISIBLE);
        }
        return binding;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The assignment compiles only because MainActivity implements MessageToServiceListener;
        // start and stop codes reach the tracking service through it.
        listener = getBaseActivity();

        Logger.e(TAG, "recycler_view_visibility: " + binding.itemListing.getVisibility());

        // The itinerary chosen for this region, "-1" when none is. Only the showcase choice below
        // uses it; visibility and the query read the same value.
        String selectedItineraryOnTrekFragment = getBaseActivity().getPreference().getSelectedItinerary(getBaseActivity().getRegionItem());
        // Only logged; the branch below re-reads the same preference.
        boolean isChooseItineraryShowcased = getBaseActivity().getPreference().isChooseItineraryShowcased();

        Logger.e(TAG, "*** selected itinerary: " + selectedItineraryOnTrekFragment);
        Logger.e(TAG, "*** item showcased: " + isChooseItineraryShowcased);

        // Without a selection the itinerary-selection tile is showcased, otherwise the start-trek
        // button is; each showcase appears only while its own preference flag is false.
        if (selectedItineraryOnTrekFragment.equalsIgnoreCase("-1")) {
            Logger.e(TAG, "*** prepping showcase");
            if (!getBaseActivity().getPreference().isChooseItineraryShowcased()) {
                // Moves the pager from the place list to the trek page so the page holding the
                // showcase target is the one displayed.
                if (((FragmentPlace) getParentFragment()).getViewPager().getCurrentItem() == FragmentPlace.PlacesPagerAdapter.POSITION_PLACELIST) {
                    ((FragmentPlace) getParentFragment()).getViewPager().setCurrentItem(FragmentPlace.PlacesPagerAdapter.POSITION_TREK);
                }
                HoneyShowcaseBuilder honeyShowcaseBuilder = new HoneyShowcaseBuilder(getBaseActivity());
                honeyShowcaseBuilder.setShowcasePage(HoneyShowcaseBuilder.SHOWCASE_ITINERARY_SELECTION);
                honeyShowcaseBuilder.setTarget(new ViewTarget(binding.emptyView));
                // Stored on the activity as the active showcase first, then shown through the same
                // getter.
                getBaseActivity().setActiveShowcase(honeyShowcaseBuilder.getShowcase());
                getBaseActivity().getActiveShowcase().show();
            }
        } else {
            if (!getBaseActivity().getPreference().isStartTrekShowcased()) {
                if (((FragmentPlace) getParentFragment()).getViewPager().getCurrentItem() == FragmentPlace.PlacesPagerAdapter.POSITION_PLACELIST) {
                    ((FragmentPlace) getParentFragment()).getViewPager().setCurrentItem(FragmentPlace.PlacesPagerAdapter.POSITION_TREK);
                }
                HoneyShowcaseBuilder honeyShowcaseBuilder = new HoneyShowcaseBuilder(getBaseActivity());
                honeyShowcaseBuilder.setShowcasePage(HoneyShowcaseBuilder.SHOWCASE_START_TREK);
                honeyShowcaseBuilder.setTarget(new ViewTarget(binding.trackTrekController));
                getBaseActivity().setActiveShowcase(honeyShowcaseBuilder.getShowcase());
                getBaseActivity().getActiveShowcase().show();
            }
        }

        // Tapping the selection area goes through the activity's navigation as if the itinerary
        // drawer item had been chosen.
        binding.emptyView.findViewById(R.id.itinerary_selection_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseActivity().onNavigationItemSelected(getBaseActivity().getNavigationDrawerFragment().getNavigationViewMenu().findItem(R.id.nav_itinerary));
            }
        });

        // Starts the trek once the location permission is granted (asked with request code 23
        // through FragmentPlace, which hands the answer back), or stops the trek being tracked.
        binding.trackTrekController.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The per-region tracking flag decides the action: when it is set, the trek is
                // stopped and the label reset; otherwise both fine and coarse permissions must
                // already be granted before tracking starts.
                if (getBaseActivity().getPreference().isTrekTracked(getBaseActivity().getRegionItem())) {
                    stopTracking();
                    onUpdateViewForTrackingServiceUpdated(false);
                } else if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    onLocationPermissionGranted();
                } else {
                    getParentFragment().requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
                }
            }
        });

        /*
        Populate itinerary details if choice has been made
         */

        if (!getBaseActivity().getPreference().getSelectedItinerary(getBaseActivity().getRegionItem()).equalsIgnoreCase("-1")) {
            Logger.e(TAG, "*** running itinerary handler");
            handler.post(new QueryItineraryRunnable(getBaseActivity().getPreference().getSelectedItinerary(getBaseActivity().getRegionItem()), handler));
        }
    }

    /*
    Handle location permission results and tracking state
     */

    public void onLocationPermissionGranted() {
        // Called from the click listener when permissions are already held, or from outside once a
        // permission request succeeds.
        Logger.e(TAG, "*** permission granted");
        startTracking();
        // With GPS off startTracking starts nothing, so the label follows the tracking flag.
        onUpdateViewForTrackingServiceUpdated(getBaseActivity().getPreference().isTrekTracked(getBaseActivity().getRegionItem()));
    }

    /**
     * The label names the action the next tap will take: "stop" while tracking is active, "start"
     * otherwise.
     */
    public void onUpdateViewForTrackingServiceUpdated(boolean isTrackingActive) {
        if (isTrackingActive) {
            binding.trekStatusMessage.setText(getString(R.string.action_stop_trek));
        } else {
            binding.trekStatusMessage.setText(getString(R.string.action_start_trek));
        }
    }

    /**
     * With shouldShowRationale true only the justification is shown; when false, the snackbar also
     * gets a SETTINGS action that opens this app's details screen, where the permission can be
     * granted by hand.
     */
    public void onLocationPermissionDenied(boolean shouldShowRationale) {
        Logger.e(TAG, "*** permission denied");
        if (shouldShowRationale) {
            Snackbar.make(getView(), R.string.permission_access_justification_message, Snackbar.LENGTH_LONG).show();
        } else {
            Snackbar.make(getView(), R.string.permission_access_justification_message, Snackbar.LENGTH_LONG).setAction("SETTINGS", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The "package:" scheme identifies which app's details page
                    // ACTION_APPLICATION_DETAILS_SETTINGS opens.
                    Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                    intent.setData(uri);
                    startActivity(intent);
                }
            }).show();
        }

    }

    @Override
    public int fragmentLayout() {
        return R.layout.fragment_mytrek;
    }

    @Override
    public boolean isBindingFragment() {
        return true;
    }

    /**
     * The start is reported to analytics before GPS is checked, so a start attempt with GPS off is
     * still counted.
     */
    private void startTracking() {
        AppAnalytics analytics = new AppAnalytics(getBaseActivity().getAnalytics());
        analytics.reportTrekStarted();

        Logger.e(TAG, "*** call to startTracking()");

        LocationManager locationManager = (LocationManager) getActivity().getSystemService(getActivity().LOCATION_SERVICE);
        boolean gpsEnabled = false;
        try {
            // Any failure while asking the provider leaves gpsEnabled false, which leads to the
            // GPS dialog.
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {}

        // With GPS off, nothing is stored and no message is sent; the dialog only offers the
        // location settings screen, and Cancel just dismisses it.
        if (!gpsEnabled) {
            // notify user
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setMessage("Please activate your GPS to start tracking.");
            dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    Intent myIntent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    getActivity().startActivity(myIntent);
                }
            });
            dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {

                }
            });
            dialog.show();
        } else {

            // The flag is set before the start message goes out; the next tap on the controller
            // reads it and chooses stopTracking.
            getBaseActivity().getPreference().setTrekTracking(getBaseActivity().getRegionItem(), true);
            getBaseActivity().getPreference().clearMapPreferences();

            Bundle args = new Bundle();
            args.putSerializable("region-item", getBaseActivity().getRegionItem());
            // This code must match the one the receiving service expects; stopTracking sends MSG_STOP_TRACKING_TREK.
            listener.onSendMessage(null, TrackUpdateService.MSG_START_TRACKING_TREK, 0, 0);

            /*
            Go to map to update the track
             */

            parentFragment.getViewPager().setCurrentItem(FragmentPlace.PlacesPagerAdapter.POSITION_PLACELIST);

        }
    }

    /**
     * Mirrors startTracking without any GPS or permission check: report, clear the flag, clear map
     * preferences, then send the stop code.
     */
    private void stopTracking() {
        AppAnalytics analytics = new AppAnalytics(getBaseActivity().getAnalytics());
        analytics.reportTrekStopped();

        Logger.e(TAG, "*** call to stopTracking()");
        getBaseActivity().getPreference().setTrekTracking(getBaseActivity().getRegionItem(), false);
        // Reads the flag back right after writing it, only for the log.
        Logger.e(TAG, "*** stopTracking(): is trek tracked: " + getBaseActivity().getPreference().isTrekTracked(getBaseActivity().getRegionItem()));
        getBaseActivity().getPreference().clearMapPreferences();
        listener.onSendMessage(null, TrackUpdateService.MSG_STOP_TRACKING_TREK, 0, 0);
    }


    /*
    Handle clicks on itinerary items
     */

    @Override
    public void onActionPerformed(ItineraryData data, int actionCode, int resourceId, int position) {
        // The detail screen receives a one-element list under "item_list" plus the adapter's
        // position under "item_position"; the ArrayList cast to Serializable is what lets it
        // travel in the intent.
        List<ItineraryData> items = new ArrayList<>();
        items.add(data);

        Intent intent = getBaseActivity().getBundledIntent(ItineraryDetailActivity.class);
        intent.putExtra("item_list", (Serializable) items);
        intent.putExtra("item_position", position);
        startActivity(intent);
    }

    /*
    Runnable to fetch itinerary data
     */


    public class QueryItineraryRunnable implements Runnable {

        /**
         * Results are delivered through this handler, which is the fragment's own handler in every
         * call shown.
         */
        private Handler handler;
        private String itineraryID;

        public QueryItineraryRunnable(String id, Handler handler) {
            this.itineraryID = id;
            this.handler = handler;
        }

        @Override
        public void run() {

            // The query body runs inside the QueryExecutor callback, which receives the open
            // database from DatabaseManager.
            DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
                @Override
                public void run(SQLiteDatabase database) {
                    Cursor cursor;

                    DatabaseParams.Select params = new DatabaseParams.Select();
                    params.table = Constants.TABLE_ITINERARY;
                    params.columns = Constants.COLUMNS_ITINERARY;
                    params.selection = Constants.ITINERARY_ID + " =?";
                    params.selectionArgs = new String[]{itineraryID};
                    cursor = DatabaseUtils.select(database, params);

                    ItineraryData item = null;

                    /*
                    Iterate through cursor, keeping the last row
                     */

                    try {

                        // On an empty cursor isAfterLast is already true, so the loop is skipped
                        // and item stays null; when several rows match the id, the last one wins.
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {

                            /*
                            Save data in an object for the adapter
                             */

                            item = new ItineraryData(cursor);
                            item.setHasSelectionChoice(false);
                            cursor.moveToNext();
                        }
                    } finally {
                        // Closed in finally, so the cursor is released even if building an
                        // ItineraryData throws.
                        cursor.close();
                    }

                    // A plain Message passed straight to handleMessage; a null item reaches the
                    // handler, which ignores it.
                    Message message = new Message();
                    message.what = MSG_QUERY_ITINERARY;
                    message.obj = item;
                    handler.handleMessage(message);

                }
            });
        }
    }
}
