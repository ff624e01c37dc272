/*
 * Builds the full-text search table for one region in two chained async steps. onStartCommand
 * reads the region from the "region-item" extra, prepares that region's database, and checks a
 * stored flag. If the table is missing, the collection task reports to onDataCollected, which
 * starts the insertion task, whose onInsertionComplete sets the flag and stops the service. The
 * regionItem field links the first and last steps, so it must be set before the tasks begin.
 */
package com.garvotia.app.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.asynctask.FTSDataCollectionTask;
import com.garvotia.app.asynctask.FTSDataInsertionTask;
import com.garvotia.app.pojo.fts.helper.FTSInsertionData;
import com.garvotia.app.preferences.Preferences;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.Utilities;

public class FTSCreationService extends Service implements FTSDataCollectionTask.FTSDataCallback, FTSDataInsertionTask.FTSDataInsertionCallback{

    private final String TAG = "FTS_CREATION_SERVICE_DEBUG";
    private Preferences preferences;
    private RegionListingActivity.RegionItem regionItem;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        preferences = new Preferences(getApplicationContext());

        // Overwritten by every start command, so onInsertionComplete records the flag for the most
        // recently started region.
        regionItem = (RegionListingActivity.RegionItem) intent.getSerializableExtra("region-item");
        Utilities.initFlavoredDatabase(getApplicationContext(), regionItem.flavor);

        // When the table already exists, no task runs and the service stops here; otherwise
        // stopSelf is reached through onInsertionComplete.
        if (!preferences.isFTSTableCreated(regionItem)) {
            new FTSDataCollectionTask(getApplicationContext(), this).execute();
        } else {
            stopSelf(startId);
        }

        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDataCollected(FTSInsertionData ftsInsertionData) {
        Logger.e(TAG, "call to data collected");

        new FTSDataInsertionTask(getApplicationContext(), ftsInsertionData, this).execute();
    }

    @Override
    public void onInsertionComplete() {
        Logger.e(TAG, "call to insertion complete");

        preferences.setFTSTableCreationStatus(regionItem, true);

        // Unlike stopSelf(startId), this stops the service even if newer start requests are still
        // being handled.
        stopSelf();
    }
}
