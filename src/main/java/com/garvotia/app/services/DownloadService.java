/*
 * Shares a DownloadManager and a download id through static fields: onStartCommand enqueues the
 * request, stores its id, then starts a thread that repeatedly queries that id and broadcasts byte
 * counts under ACTION. The loop calls checkStatusandExecute once the status is terminal, which on
 * success creates a "Honey Guide" folder under the app's internal files directory. The id field is
 * read again on every poll, so it must be assigned before the thread starts. statusMessage turns a
 * row's status into display text.
 */
package com.garvotia.app.services;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;

import com.garvotia.app.preferences.Preferences;

import java.io.File;

/**
 * Enqueues one fixed archive with the system DownloadManager and broadcasts its progress from a
 * background thread until the download succeeds, fails or is removed.
 */
public class DownloadService extends Service {

    /**
     * Assigned from enqueue on each start command and read by the polling thread on every
     * iteration, so a later start redirects an older polling loop to the newer download.
     */
    public static long downloadId;
    public static final String ACTION = "com.wolfmatrix.honeyguide.service";
    public static final String RESULT = "result";
    /**
     * Reassigned on every start command; the polling thread reads it for each query.
     */
    public static DownloadManager downloadManager;
    Preferences mPreferences;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        mPreferences=new Preferences(getApplicationContext());
        Uri uri = Uri.parse("https://downloads.example/sites/default/files/everest.zip");
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The download stays hidden from the Downloads app but still shows its own notification,
        // set at the last builder call below.
        request.setVisibleInDownloadsUi(false);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setTitle("Honeyguide files");
        request.setDescription("Files for honeyguide.");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // Must come before thread.start(), because sendDownloadProgress filters its query by this
        // id.
        downloadId = downloadManager.enqueue(request);
        // Polling runs off the main thread because the loop below blocks until the download
        // reaches STATUS_SUCCESSFUL or STATUS_FAILED.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                sendDownloadProgress();
            }
        });
        thread.start();
        // If the process is killed, the system does not restart this service, so broadcasting
        // progress would not resume.
        return START_NOT_STICKY;
    }


    // Polls the download and broadcasts its progress until it has completed or failed.
    private void sendDownloadProgress()
    {
        boolean needToDownload=true;
        while (needToDownload) {
            // A fresh query each pass reads the current row, so progress reflects the latest
            // state.
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            // No row once the download has been removed, for example cancelled by the user.
            if (!cursor.moveToFirst()) {
                cursor.close();
                break;
            }
            // Kept as doubles so receivers can divide without integer truncation, for example 512
            // of 2048 bytes gives 0.25; the total column reads -1 until the size is known.
            double bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            double bytesTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

            // STATUS_SUCCESSFUL or STATUS_FAILED ends the loop; the broadcast below still goes out
            // once more with the final counts.
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED)
            {
                // Runs before the final broadcast, so on success the folder already exists when
                // receivers see the last counts.
                checkStatusandExecute(cursor, mPreferences);

                needToDownload=false;
            }
            Intent intent = new Intent(ACTION);
            intent.putExtra("downloadedBytes", bytesDownloaded);
            intent.putExtra("totalBytes", bytesTotal);
            sendBroadcast(intent);
            cursor.close();
        }

    }

    /**
     * The default covers any status outside the five known ones.
     */
    private String statusMessage(Cursor c) {
        String msg;

        switch (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
            case DownloadManager.STATUS_FAILED:
                msg = "Download failed!";
                break;

            case DownloadManager.STATUS_PAUSED:
                msg = "Download paused!";
                break;

            case DownloadManager.STATUS_PENDING:
                msg = "Download pending!";
                break;

            case DownloadManager.STATUS_RUNNING:
                msg = "Download in progress!";
                break;

            case DownloadManager.STATUS_SUCCESSFUL:
                msg = "Download complete!";
                break;

            default:
                msg = "Download is nowhere in sight";
                break;
        }

        return (msg);
    }


    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null means clients can only start the service, not bind to it.
        return null;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();


    }

    /**
     * Acts only on terminal statuses; any other status falls through the outer switch and does
     * nothing.
     */
    public void checkStatusandExecute(Cursor cursor,Preferences preferences){
        //Check status
        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
        int reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));

        switch (status){
            case DownloadManager.STATUS_SUCCESSFUL:{
                //create the honeyguide directory in internal storage if missing
                File sdCard = getApplicationContext().getFilesDir();
                // Internal files storage needs no storage permission; mkdir makes only this last
                // level, whose parent getFilesDir already provides.
                File dir = new File (sdCard, "Honey Guide");
                if(!dir.exists()){

                    dir.mkdir();
                }
                break;
            }
            case DownloadManager.STATUS_FAILED:{
                // Each listed reason only breaks, as does any unlisted one, so a failed download
                // leaves no folder and the poll loop simply ends.
                switch (reason){
                    case DownloadManager.ERROR_CANNOT_RESUME:
                        break;
                    case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                        break;
                    case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                        break;
                    case DownloadManager.ERROR_FILE_ERROR:
                        break;
                    case DownloadManager.ERROR_HTTP_DATA_ERROR:
                        break;
                    case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                        break;
                    case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                        break;
                    case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                        break;


                }


            }
        }
    }
}
