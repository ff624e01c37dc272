package com.garvotia.app.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.Loader;
import android.util.Log;

import com.garvotia.app.MainActivity;
import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.asyncloader.ApiRequestLoader;
import com.garvotia.app.asyncloader.DatabaseEntryLoader;
import com.garvotia.app.asyncloader.helper.LoaderInterface;
import com.garvotia.app.asyncloader.helper.RequestResult;
import com.garvotia.app.preferences.Preferences;
import com.garvotia.app.receivers.ReviewAlarmReceiver;
import com.garvotia.app.utils.Utilities;

import java.util.concurrent.CountDownLatch;

/**
 * Woken by ReviewAlarmReceiver; fetches lodge reviews for the stored region, then stores them
 * through a chain of loaders told apart by listener ids 0 and 1.
 */
public class PullReviewService extends IntentService implements Loader.OnLoadCompleteListener<LoaderInterface> {
    /**
     * Same value as the id HGFirebaseRecipient passes to notify, so either notification replaces
     * the other.
     */
    public static final int NOTIFICATION_ID = 1;
    private NotificationManager mNotificationManager;
    private static final String TAG = "PullReviewService";

    private Preferences preferences;
    /**
     * A field, so it can still hold the region from an earlier intent handled by this instance
     * when "selected_region" is absent.
     */
    RegionListingActivity.RegionItem regionItem;

    /**
     * Counted down when the loader chain ends, so onHandleIntent can wait for it.
     */
    private volatile CountDownLatch mLoadsDone;

    public PullReviewService() {
        super("SchedulingService");
    }

    public PullReviewService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize preferences
        preferences = new Preferences(this.getApplicationContext());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.e(TAG, "onHandleIntent: ");

        RequestResult.API requestApi = RequestResult.API.LODGE_REVIEWS;


        // Null until a region has been stored under "selected_region".
        String selectedRegion = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("selected_region",null);
        Log.e(TAG, "onHandleIntent: " + selectedRegion);

        if (selectedRegion != null) {
            //Initialize the database of the selected region.
            Utilities.initFlavoredDatabase(this, selectedRegion);
            regionItem = RegionListingActivity.RegionItem.create(getApplicationContext(), selectedRegion);
        }

        if (regionItem != null) {

            Log.e(TAG, "onHandleIntent: " + regionItem);
            // The region's download stored every review up to its own fetch: that is the first pull.
            if (preferences.getReviewDBSuccessDate(regionItem) == null) {
                preferences.setReviewDBSuccessDate(regionItem, preferences.getReviewApiSuccessDate(regionItem));
            }

            ApiRequestLoader loader = new ApiRequestLoader(
                    getApplicationContext(),
                    requestApi,
                    regionItem
            );

            // Id 0 routes the API result to case 0 in onLoadComplete; the database loader uses id
            // 1.
            loader.registerListener(0, PullReviewService.this);
            mLoadsDone = new CountDownLatch(1);
            loader.forceLoad();
            try {
                mLoadsDone.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } else {
            Log.e(TAG, "onHandleIntent: " + "Region Item - " + regionItem);
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        Log.i("PullReviewService", "No doodle found. :-(");

        // Reached on every path, including when no region is found, so the receiver's wake lock is
        // always released; it is reached once the loader chain has ended.
        ReviewAlarmReceiver.completeWakefulIntent(intent);

    }

    private void sendNotification(String loaderResponse) {
        mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class), 0);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle("Test for Alarm")
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(loaderResponse))
                        .setContentText(loaderResponse);

        mBuilder.setContentIntent(contentIntent);
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    @Override
    public void onLoadComplete(Loader<LoaderInterface> loader, LoaderInterface data) {
        Log.e(TAG, "onLoadComplete: " + data);
        boolean chained = false;
        if (data != null) {
            Log.e(TAG, "onLoadComplete: ");
            switch (loader.getId()) {
                case 0:
                    Log.e(TAG, "onLoadComplete: LOADER_API");
                        // Only a successful request is handed to the database loader; otherwise
                        // the chain ends here.
                        RequestResult requestResult = ((ApiRequestLoader) data.getLoader()).getResult();
                        if (requestResult.getStatus()) {
                            ((ApiRequestLoader) data.getLoader()).stopLoading();

                            //The request was success, so we obtain the JSON data in RequestResult object
                            //and give it to DatabaseEntryLoader.
                            DatabaseEntryLoader loaderDB = new DatabaseEntryLoader(this.getApplicationContext(), requestResult);

                            /* Every loader needs to register with the loader using loaderId to receive result from DatabaseEntryLoader
                            We are registering the service against LOADER_DATABASE_INSERTION_REVIEWS*/
                            loaderDB.registerListener(1, PullReviewService.this);
                            chained = true;

                            //Start DatabaseEntryLoader.
                            loaderDB.forceLoad();
                        }
                    break;
                case 1: {
                    // The database success date is copied from the API success date only when the
                    // database loader reports TRAILS as its next API.
                    if (((DatabaseEntryLoader) data.getLoader()).getNextApi() == RequestResult.API.TRAILS) {
                        ((DatabaseEntryLoader) data.getLoader()).stopLoading();

                        preferences.setReviewDBSuccessDate(regionItem, preferences.getReviewApiSuccessDate(regionItem));
                        sendNotification("Lodge reviews are up to date.");
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // ApiRequestLoader also delivers its own null before its result, so only a result ends the chain.
        CountDownLatch loadsDone = mLoadsDone;
        if (data != null && !chained && loadsDone != null) {
            loadsDone.countDown();
        }
    }
}
