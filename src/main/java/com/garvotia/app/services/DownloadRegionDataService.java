/*
 * Prepares one region's offline data in five stages and records each finished stage as a boolean
 * in SharedPreferences under keys prefixed with the region's flavor, so a later start skips
 * finished stages. The stages are: a chain of API requests whose results go into the database
 * through ApiRequestLoader and DatabaseEntryLoader; a full-text table built by
 * FTSDataCollectionTask and then FTSDataInsertionTask; a zip download; its unzip; and a map copy
 * from assets. onStartCommand reads the stored flags, starts only the unfinished stages and sets
 * regionItem and the preference keys that every callback and task reads later. After each step a
 * broadcast on ACTION carries a fresh snapshot of all flags built by getBundledIntent.
 */
package com.garvotia.app.services;

import com.garvotia.app.BuildConfig;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.v4.content.Loader;
import android.util.Log;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.asyncloader.ApiRequestLoader;
import com.garvotia.app.asyncloader.DatabaseEntryLoader;
import com.garvotia.app.asyncloader.helper.LoaderInterface;
import com.garvotia.app.asyncloader.helper.RequestResult;
import com.garvotia.app.asynctask.FTSDataCollectionTask;
import com.garvotia.app.asynctask.FTSDataInsertionTask;
import com.garvotia.app.pojo.fts.helper.FTSInsertionData;
import com.garvotia.app.utils.DateFunctions;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.UnzipUtility;
import com.garvotia.app.utils.Utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * A single instance receives API loader results, database insertion results and both FTS task
 * callbacks, so the whole pipeline is driven from this class.
 */
public class DownloadRegionDataService extends Service
        implements Loader.OnLoadCompleteListener<LoaderInterface>, FTSDataCollectionTask.FTSDataCallback,
        FTSDataInsertionTask.FTSDataInsertionCallback {

    public static final String TAG = "ServiceDebug";
    /**
     * Every broadcast uses this action, including the download progress updates sent from
     * FileDownloadTask.
     */
    public static final String ACTION = "com.wolfmatrix.honeyguide.service.download";
    /**
     * Extra that is true only when all five stage flags are stored as done.
     */
    public static final String KEY_OVERALL_DOWNLOAD = "key-overall-download-status";
    public static final String KEY_NETWORK_STATUS = "network-status";
    /**
     * Holds the flavor of the region being prepared. It is set in onStartCommand and removed in
     * onDestroy.
     */
    public static final String KEY_ONGOING_DOWNLOAD = "key-current-download";
    /**
     * Extra that carries the API whose results were just stored, sent once for each step of the
     * chain except the last.
     */
    public static final String KEY_FINISHED_API_REQUEST = "finished-api-request";

    /**
     * Extra keys for the per-stage flags that getBundledIntent puts on each status broadcast.
     */
    public static final String TASK_API_REQUEST = "region_api_request_task";
    public static final String TASK_DOWNLOAD_REQUEST = "region_download_task";
    public static final String TASK_COPY_MAP = "region_copy_map_task";
    public static final String TASK_UNZIP_FILE = "region_unzip_file_task";
    public static final String TASK_FTS_CREATION = "region_fts_table_task";

    /**
     * Holds four of the stage extra keys; TASK_FTS_CREATION is not in it.
     */
    public static final String[] TASK_REPORT = {TASK_API_REQUEST, TASK_DOWNLOAD_REQUEST, TASK_COPY_MAP,
            TASK_UNZIP_FILE};

    public static final String TAG_NETWORK = "NETWORK_DEBUG";


    /**
     * Ids passed to registerListener; onLoadComplete switches on loader.getId() to tell the two
     * loaders apart.
     */
    private final int LOADER_API = 0;
    private final int LOADER_DATABASE_INSERTION = 1;

    /**
     * The API being fetched. After each database insertion it is overwritten with the loader's
     * next API and stored under PREF_KEY_CURRENT_API.
     */
    private RequestResult.API currentApi = RequestResult.API.PLACES;

    private SharedPreferences preferences;
    private ApiRequestLoader requestLoader;
    private DatabaseEntryLoader databaseEntryLoader;
    private RegionListingActivity.RegionItem regionItem;

    /**
     * These stay null until onStartCommand builds them from the region's flavor, so
     * getBundledIntent and the tasks must only run after that.
     */
    private String PREF_KEY_JSON_DOWNLOAD;
    private String PREF_KEY_FILE_DOWNLOAD;
    private String PREF_KEY_CURRENT_API;
    private String PREF_KEY_FILE_UNZIP;
    private String PREF_KEY_ASSET_MAP;
    private String PREF_KEY_FTS_TABLE;

    /**
     * Static so it outlives a single service instance. FileDownloadTask sets it while downloading,
     * and onStartCommand checks it so that it does not start a second download.
     */
    static boolean isFilePreferenceRunning;

    public DownloadRegionDataService() {
    }

    /**
     * Opens the app's private preferences file, named after the package, which holds the stage
     * flags of every region.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Reads the region, snapshots its five stage flags and starts each unfinished stage. Decisions
     * below use these snapshots, not values written later by the tasks it starts.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.e(TAG, "onStartCommand: ");
        // The caller must put the region under "region-item"; everything below dereferences it.
        regionItem = (RegionListingActivity.RegionItem) intent.getSerializableExtra("region-item");

        Utilities.initFlavoredDatabase(this, regionItem.flavor);

        // File.pathSeparator is ":" on Android, so a flavor "dhk" gives keys such as
        // "dhk:json_download" and "dhk:map". Each region therefore has its own flags in the shared
        // file.
        PREF_KEY_JSON_DOWNLOAD = regionItem.flavor.concat(File.pathSeparator).concat("json_download");
        PREF_KEY_FTS_TABLE = regionItem.flavor.concat(File.pathSeparator).concat("fts-table");
        PREF_KEY_FILE_DOWNLOAD = regionItem.flavor.concat(File.pathSeparator).concat("file_download");
        PREF_KEY_CURRENT_API = regionItem.flavor.concat(File.pathSeparator).concat("api");
        PREF_KEY_FILE_UNZIP = regionItem.flavor.concat(File.pathSeparator).concat("unzip");
        PREF_KEY_ASSET_MAP = regionItem.flavor.concat(File.pathSeparator).concat("map");

        final boolean regionJsonDownloadStatus = preferences.getBoolean(PREF_KEY_JSON_DOWNLOAD, false);
        final boolean regionFileDownloadStatus = preferences.getBoolean(PREF_KEY_FILE_DOWNLOAD, false);
        final boolean regionFileUnZipStatus = preferences.getBoolean(PREF_KEY_FILE_UNZIP, false);
        final boolean regionMapStatus = preferences.getBoolean(PREF_KEY_ASSET_MAP, false);
        final boolean regionFTSStatus = preferences.getBoolean(PREF_KEY_FTS_TABLE, false);

        Logger.e(TAG, String.format("region(%s) json status: %b", regionItem, regionJsonDownloadStatus));
        Logger.e(TAG, String.format("region(%s) fts status: %b", regionItem, regionFTSStatus));
        Logger.e(TAG, String.format("region(%s) file status: %b", regionItem, regionFileDownloadStatus));
        Logger.e(TAG, String.format("region(%s) map status: %b", regionItem, regionMapStatus));
        Logger.e(TAG, String.format("region(%s) unzip status: %b", regionItem, regionFileUnZipStatus));

        //Adding regionItem's flavor to the preference as the ongoing download.
        preferences.edit().putString(KEY_ONGOING_DOWNLOAD, regionItem.flavor).apply();
        Logger.e(TAG, ">>> preference download >>> " + preferences.getString(KEY_ONGOING_DOWNLOAD, null));


        // Without a connection no stage is started. The activity gets "incomplete" only for the
        // two network stages that are not yet done, plus a false network status.
        if (!isNetworkActive()) {
            Logger.e(TAG, ">>> network not detected|exiting service >>>");
            Intent activityIntent = getBundledIntent();
            // Extra keys are the region's toString() followed by the stage suffix, so the receiver
            // must build the same key to read them.
            if (!regionJsonDownloadStatus)
                activityIntent.putExtra(
                        regionItem.toString().concat("json_download"), "incomplete");
            if (!regionFileDownloadStatus)
                activityIntent.putExtra(
                        regionItem.toString().concat("file_download"), "incomplete");

            activityIntent.putExtra(KEY_NETWORK_STATUS, false);
            sendBroadcast(activityIntent);
        } else {

            //check if regionJson status not true
            if (!regionJsonDownloadStatus) {

                //set current api progress for this region
                String APIResult = RequestResult.API.PLACES.toString();
                // With no stored progress the chain starts at PLACES. Otherwise it restarts at the
                // API that was in progress when the last run ended.
                currentApi = RequestResult.API.getEnum(preferences.getString(PREF_KEY_CURRENT_API, APIResult));
                Logger.e(TAG, String.format("region(%s) current api: %s", regionItem, currentApi));

                //request json from next
                RequestResult.API nextApi = currentApi;
                Logger.e(TAG, ">>> starting request log >>> " + nextApi);
                requestLoader = new ApiRequestLoader(getApplicationContext(), nextApi, regionItem);
                // The listener is registered before forceLoad so that the result reaches
                // onLoadComplete under LOADER_API.
                requestLoader.registerListener(LOADER_API, this);
                requestLoader.forceLoad();

            } else {
                //region json already downloaded.
                Logger.e(TAG, ">>> regionJsonDownloadStatus(true)|deliver intent >>>");
                Intent activityIntent = getBundledIntent();
                activityIntent.putExtra(regionItem.toString().concat("json_download"), "complete");
                sendBroadcast(activityIntent);

                // JSON is already stored, but the FTS table may still be missing, so the
                // collection and insertion tasks run again for that stage alone.
                if (!regionFTSStatus) {
                    FTSDataCollectionTask task = new FTSDataCollectionTask(getApplicationContext(), this);
                    task.execute();
                } else sendBroadcast(getBundledIntent());
            }

            Logger.e("Download_ServiceDebug", "initial check on preference");

            // An unfinished file download starts here only if no FileDownloadTask has set the
            // static running flag.
            if (!regionFileDownloadStatus) {
                Logger.e("Download_ServiceDebug", ">>> region file download, false, starting task >>>");
                //region file not downloaded yet --> start download
                if (!isFilePreferenceRunning)
                    new FileDownloadTask(regionItem, "onStartCommand(): !regionFileDownloadStatus").execute();
            } else {
                Logger.e(TAG, ">>> regionFileDownloadStatus(true)|deliver intent >>>");
                Intent activityIntent = getBundledIntent();
                activityIntent.putExtra(regionItem.toString().concat("file_download"), "complete");
                sendBroadcast(activityIntent);
                // Unzip starts here when only the file had been downloaded before this start.
                if (!regionFileUnZipStatus && !regionJsonDownloadStatus)
                    new UnzipFileTask().execute();
            }

            // The map copy does not depend on the network stages, so it is started whenever its
            // flag is not set.
            if (!regionMapStatus) {
                Logger.e(TAG, ">>> region map transfer, starting task >>>");
                new CopyMapTask().execute();
            }

            // Unzip starts here only when both downloads were already complete at start. If only the
            // file was complete it starts above; otherwise FileDownloadTask.onPostExecute starts it
            // after a successful download.
            if (regionFileDownloadStatus && regionJsonDownloadStatus) {

                Logger.e(TAG, ">>> download progress completed >>>");

                // With every file stage done, only a fresh status snapshot is sent.
                if (regionFileUnZipStatus && regionMapStatus) {
                    Logger.e(TAG, ">>> DOWNLOAD COMPLETE || sending intent >>>");
                    sendBroadcast(getBundledIntent());
                } else {
                    Logger.e(TAG, ">>> !regionFileUnZipStatus || !regionMapStatus >>>");

                    if (!regionFileUnZipStatus) {
                        Logger.e(TAG, ">>> unzip file pending || starting task >>>");
                        new UnzipFileTask().execute();
                    } else {
                        sendBroadcast(getBundledIntent());
                    }

                    if (!regionMapStatus) {
                        Logger.e(TAG, ">>> map copy pending || starting task >>>");
                        new CopyMapTask().execute();
                    } else {
                        sendBroadcast(getBundledIntent());
                    }
                }

            }
        }

        // The system will not recreate this service if it is killed. The stored flags and current
        // API let the next explicit start pick up where this one stopped.
        return START_NOT_STICKY;
    }


    /**
     * Returns true only when an active network exists and reports itself connected. A null active
     * network gives false.
     */
    public boolean isNetworkActive() {
        return (((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo() != null
                && ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo().isConnected());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Clears the ongoing-download marker and detaches both loaders so their results are no longer
     * delivered to this instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.e(TAG, ":onDestroy() called");
        // Putting null for a key removes it, so readers that default to null see no ongoing
        // download.
        preferences.edit().putString(KEY_ONGOING_DOWNLOAD, null).apply();
        Logger.e(TAG, ": preference changed");
        Logger.e(TAG, ": download preference cleared: " +
                String.valueOf(preferences.getString(KEY_ONGOING_DOWNLOAD, null) == null));

        // The listener is unregistered before the load is cancelled so that a late result does not
        // reach this service.
        if (requestLoader != null) {
            Log.e(TAG, "onDestroy: requestLoader");
            requestLoader.unregisterListener(this);
            requestLoader.cancelLoad();
            requestLoader.stopLoading();
        }

        if (databaseEntryLoader != null) {
            Log.e(TAG, "onDestroy: databaseEntryLoader");
            databaseEntryLoader.unregisterListener(this);
            databaseEntryLoader.cancelLoad();
            databaseEntryLoader.stopLoading();
        }
    }

    /**
     * Advances the API chain. Each successful request is stored by a DatabaseEntryLoader, whose
     * next API then starts another request, until the next API is FINISHED. A null result is
     * ignored.
     */
    @Override
    public void onLoadComplete(Loader<LoaderInterface> loader,
                               LoaderInterface loaderInterface) {
        if (loaderInterface != null) {
            Log.e(TAG, ">>> onLoadComplete: ");
            switch (loader.getId()) {
                case LOADER_API: {
                    // The result is taken from the loader that produced it, which loaderInterface
                    // hands back.
                    RequestResult result = ((ApiRequestLoader) loaderInterface.getLoader()).getResult();
                    Log.e(TAG, ">>> onLoadComplete: LOADER_API >>> " + result.getAPI());

                    //result has been fetched. insert data into DB
                    if (result.getStatus()) {
                        ((ApiRequestLoader) loaderInterface.getLoader()).stopLoading();
                        // The insertion loader gets the fetched result and reports back under
                        // LOADER_DATABASE_INSERTION.
                        databaseEntryLoader = new DatabaseEntryLoader(getApplicationContext(), result);
                        databaseEntryLoader.registerListener(LOADER_DATABASE_INSERTION, this);
                        databaseEntryLoader.forceLoad();
                    } else {
                        // On a failed request the chain stops here. PREF_KEY_CURRENT_API still
                        // names this API, so the next start retries the same request.
                        requestLoader.stopLoading();
                        Logger.e(TAG_NETWORK, ">>> calling on network failed (API Request) >>>");
                        Intent i = getBundledIntent();
                        i.putExtra(regionItem.toString().concat("json_download"), "incomplete");
                        // The network flag is added only when the connection is gone, which
                        // separates an offline failure from a request that failed while online.
                        if (!isNetworkActive())
                            i.putExtra(KEY_NETWORK_STATUS, false);
                        for(String key : i.getExtras().keySet()) {
                            Logger.e(TAG_NETWORK, String.format("Sending to activity key(%s), value(%s)", key,
                                    i.getExtras().get(key)));
                        }
                        sendBroadcast(i);
                    }

                }
                break;
                case LOADER_DATABASE_INSERTION: {
                    DatabaseEntryLoader databaseEntryLoader1 =
                            (DatabaseEntryLoader) loaderInterface.getLoader();

                    Log.e(TAG, ">>> onLoadComplete: LOADER_DATABASE_INSERTION >>> " + databaseEntryLoader1.getNextApi());

                    // The insertion loader decides which API follows, for example PLACES followed
                    // by another API, and so on until FINISHED.
                    RequestResult.API nextApi = databaseEntryLoader1.getNextApi();
                    if (nextApi != RequestResult.API.FINISHED) {
                        Intent i = getBundledIntent();
                        // Sent before currentApi is replaced, so the extra names the API whose
                        // results were just stored.
                        i.putExtra(KEY_FINISHED_API_REQUEST, currentApi);
                        sendBroadcast(i);
                    }
                    currentApi = nextApi;
                    // Progress is stored after every insertion, so a restart skips APIs that are
                    // already in the database.
                    preferences.edit().putString(PREF_KEY_CURRENT_API, currentApi.name()).apply();

                    if (nextApi != RequestResult.API.FINISHED) {
                        ((DatabaseEntryLoader) loaderInterface.getLoader()).stopLoading();
                        Logger.e(TAG, ">>> starting request log || onLoaderComplete >>> " + nextApi);
                        // Same request flow as in onStartCommand, now for the next API, which
                        // brings the result back to the LOADER_API case.
                        requestLoader = new ApiRequestLoader(getApplicationContext(), nextApi, regionItem);
                        requestLoader.registerListener(LOADER_API, this);
                        requestLoader.forceLoad();

                    } else {
                        Log.e(TAG, ">>> onLoadComplete: LOADER_DATABASE_INSERTION - Complete >>>");
                        ((DatabaseEntryLoader) loaderInterface.getLoader()).stopLoading();

                        //regionData downloaded and successfully inserted into the database
                        preferences.edit().putBoolean(PREF_KEY_JSON_DOWNLOAD, true).apply();

                        // JSON is marked done only after the last insertion, and then the FTS
                        // stage starts.
                        Intent activityIntent = getBundledIntent();
                        activityIntent.putExtra(regionItem.toString().concat("json_download"), "complete");
                        sendBroadcast(activityIntent);

                        FTSDataCollectionTask task = new FTSDataCollectionTask(getApplicationContext(), this);
                        task.execute();
                    }

                }
                break;

            }
        }

    }

    @Override
    public void onDataCollected(FTSInsertionData data) {
        // Second FTS step: the collected data is passed to the insertion task, which calls
        // onInsertionComplete when it finishes.
        FTSDataInsertionTask task = new FTSDataInsertionTask(getApplicationContext(), data, this);
        task.execute();
    }

    @Override
    public void onInsertionComplete() {
        // The FTS flag is set only here, after insertion completes.
        preferences.edit().putBoolean(PREF_KEY_FTS_TABLE, true).apply();

        Intent intent = getBundledIntent();
        sendBroadcast(intent);
    }

    /**
     * Downloads the region's zip into the app's files directory and reports progress as a
     * percentage. On success it stores the file flag and starts the unzip.
     */
    private class FileDownloadTask extends AsyncTask<Void, Long, Boolean> {

        private String URL;

        public FileDownloadTask(RegionListingActivity.RegionItem regionItem, String reason) {
            String timestamp = DateFunctions.date2timeStamp(DateFunctions.currentDate());
            String hash = Utilities.getHashForAPI(timestamp);
            // Any casing of "dhk" becomes lowercase "dhk"; other flavors are used as they are, so
            // "DHK" gives "dhk.zip".
            String flavor = regionItem.flavor.equalsIgnoreCase("dhk") ?
                    "dhk" : regionItem.flavor;
            // The format is appended to the base URL, giving base +
            // "<flavor>.zip?timestamp=<t>&hash=<h>", where the hash is computed from the same
            // timestamp.
            this.URL = String.format(BuildConfig.BASE_DOWNLOAD_URL.concat("%s?timestamp=%s&hash=%s"),
                    flavor.concat(".zip"), timestamp, hash);
            Logger.e("Download_ServiceDebug", ":constructor call FileDownloadTask(): " + reason);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Set on the worker thread and cleared in onPostExecute on the main thread.
            isFilePreferenceRunning = true;
            Log.e(TAG, "doInBackground: " + URL);
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(URL)
                    .get()
                    .build();
            Call call = client.newCall(request);
            Response response = null;
            BufferedSink fileSink = null;
            try {
                response = call.execute();
                // Only HTTP 200 counts as success. Any other code returns false without writing
                // the file.
                if (response.code() == 200) {
                    Logger.e("Download_ServiceDebug", ":doInBackground(), response code: " + response.code());
                    Logger.e("Download_ServiceDebug", ":doInBackground(), path to true");

                    // contentLength is -1 when the server sends no length; progress updates are
                    // then skipped.
                    long totalBytes = response.body().contentLength();
                    BufferedSource sink = response.body().source();
                    // Okio.sink(File) truncates the file, so each attempt rewrites the zip from
                    // the start.
                    fileSink = Okio.buffer(Okio.sink(new File(DownloadRegionDataService.this.getFilesDir(), regionItem.zipName)));
                    Buffer buffer = fileSink.buffer();

                    long downloadedByte = 0;
                    long read = 0;

                    // Reads up to 8192 bytes at a time straight into the sink's buffer. emit()
                    // then writes them to the file, so memory stays near one chunk.
                    while ((read = sink.read(buffer, 8192)) != -1) {
                        fileSink.emit();
                        downloadedByte += read;

                        if (totalBytes > 0) {
                            // Multiplying before dividing keeps precision. For example, 3,000,000
                            // of 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25.
                            int progress = (int) ((downloadedByte * 100) / totalBytes);
                            publishProgress((long) progress, totalBytes);
                        }
                    }

                    // Closing on the success path writes out the file before true is returned.
                    fileSink.flush();
                    fileSink.close();
                    sink.close();

                    Logger.e("Download_ServiceDebug", ":doInBackground(), returning true");
                    return true;
                } else {
                    Logger.e("Download_ServiceDebug", ":doInBackground(), response code: " + response.code());
                    Logger.e("Download_ServiceDebug", ":doInBackground(), returning false");
                    return false;
                }
            } catch (IOException e) {
                e.printStackTrace();
                Logger.e("Download_ServiceDebug", ":doInBackground():IOException, returning false");
                return false;
            } finally {
                // These closes cover exceptions thrown before the normal closes above.
                try {
                    if (fileSink != null) fileSink.close();
                } catch (IOException ignored) {
                }
                try {
                    if (response != null) response.body().close();
                } catch (IOException ignored) {
                }
            }
        }

        @Override
        protected void onProgressUpdate(Long... values) {
            Intent i = new Intent(ACTION);
            // "file_downloaded" holds the percentage from publishProgress, not a byte count, and
            // "file_size" holds the total bytes.
            i.putExtra("file_downloaded", values[0]);
            i.putExtra("file_size", values[1]);
            sendBroadcast(i);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            Logger.e("Download_ServiceDebug", ":onPostExecute(), returning: " + result);
            // Cleared on the main thread whatever the result, so a later onStartCommand may start
            // another download.
            isFilePreferenceRunning = false;
            String status = "incomplete";
            // Unzip is chained only after a successful download, because it reads the same file
            // path.
            if (result) {
                preferences.edit().putBoolean(PREF_KEY_FILE_DOWNLOAD, true).apply();
                status = "complete";

                Logger.e(TAG, ">>> sending to unzip file task >>>");
                new UnzipFileTask().execute();
            }

            Logger.e("Download_ServiceDebug", ":onPostExecute(), status: " + status);

            Intent i = getBundledIntent();
            i.putExtra(regionItem.toString().concat("file_download"), status);
            // A network-status extra is added only for a failed download while offline.
            if(status.equalsIgnoreCase("incomplete") && !isNetworkActive())
                i.putExtra(KEY_NETWORK_STATUS, false);
            for(String key : i.getExtras().keySet()) {
                Logger.e(TAG_NETWORK, String.format("Sending intent to activity: key(%s), value(%s)", key,
                        i.getExtras().get(key)));
            }
            sendBroadcast(i);
        }
    }

    /**
     * Copies the region's map from assets into its file reference directory once. A file that
     * already exists is left as is.
     */
    private class CopyMapTask extends AsyncTask<Void, Void, Void> {

        private boolean failed;

        @Override
        protected Void doInBackground(Void... voids) {
            AssetManager assetManager = DownloadRegionDataService.this.getApplicationContext()
                    .getAssets();

            InputStream is = null;
            FileOutputStream outputStream = null;
            try {
                is = assetManager.open(regionItem.mapName);

                // The target is regionItem.fileReference/mapName; the same name is used to open
                // the asset.
                File file = new File(regionItem.fileReference, regionItem.mapName);

                Logger.e(TAG, "[COPY_TASK] map: " + file.getName());
                Logger.e(TAG, "[COPY_TASK] map path: " + file.getPath());
                Logger.e(TAG, "[COPY_TASK] map exists: " + file.exists());

                //if map exists, do no copy.
                if (!file.exists()) {
                    // mkdirs creates any missing parent directories. It returns false when they
                    // already exist, which is harmless here.
                    Logger.e(TAG, "[COPY_TASK] map file does not exist, copying.");
                    Logger.e(TAG, "[COPY_TASK] makeDir: " + file.getParentFile().mkdirs());
                    outputStream = new FileOutputStream(file);
                    Utilities.copyFile(is, outputStream);
                    is.close();
                    outputStream.flush();
                    outputStream.close();
                    Logger.e(TAG, "[COPY_TASK] successfully completed map operation for: " + regionItem.flavor);
                } else {
                    is.close();
                    Logger.e(TAG, "[COPY_TASK] map file already exists: " + regionItem.flavor);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Logger.e(TAG, "failed to copy map asset file: " + e.getMessage());
                // A region that ships no map has none to open and counts as done. A copy that broke
                // off is removed, so the next start copies it again.
                if (is != null) {
                    failed = true;
                    if (outputStream != null)
                        new File(regionItem.fileReference, regionItem.mapName).delete();
                }
            } finally {
                try {
                    if (is != null) is.close();
                } catch (IOException ignored) {
                }
                try {
                    if (outputStream != null) outputStream.close();
                } catch (IOException ignored) {
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Logger.e(TAG, String.format(">>> map task for %s finished >>>", regionItem.flavor));
            // The map flag is set unless a started copy failed. A region whose map asset could not
            // be opened is still marked done.
            if (!failed)
                preferences.edit().putBoolean(PREF_KEY_ASSET_MAP, true).apply();
            sendBroadcast(getBundledIntent());
        }
    }

    /**
     * Unzips the downloaded zip from the files directory with UnzipUtility. On success it stores
     * the unzip flag.
     */
    private class UnzipFileTask extends AsyncTask<Void, Void, Void> {
        private boolean failed;

        @Override
        protected Void doInBackground(Void... voids) {

            Logger.e(TAG, ">>> unzip file task initialized");

            File zipFile = new File(getApplicationContext().getFilesDir(), regionItem.zipName);
            Logger.e(TAG, "zip file path >>> " + zipFile.getPath());
            Logger.e(TAG, "file reference path >>> " + regionItem.fileReference.getPath());


            // UnzipUtility reports success as a boolean, and a false result marks the task as
            // failed.
            failed = !UnzipUtility.unzip(DownloadRegionDataService.this.getApplicationContext(), zipFile.getPath());

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Logger.e(TAG, String.format(">>> unzip task for %s finished >>>", regionItem.flavor));
            // A failed unzip keeps its zip and stays undone, so the next start unzips again.
            if (!failed)
                preferences.edit().putBoolean(PREF_KEY_FILE_UNZIP, true).apply();
            // A status snapshot is broadcast even after a failure, so the receiver sees the unzip
            // flag still false.
            sendBroadcast(getBundledIntent());
        }
    }

    /**
     * Builds a status intent from the stored flags. Because apply() updates the in-memory values
     * at once, a flag set just before this call already appears in the intent.
     */
    private Intent getBundledIntent() {

        Intent intent = new Intent(ACTION);
        intent.putExtra(TASK_API_REQUEST,
                preferences.getBoolean(PREF_KEY_JSON_DOWNLOAD, false));
        intent.putExtra(TASK_DOWNLOAD_REQUEST,
                preferences.getBoolean(PREF_KEY_FILE_DOWNLOAD, false));
        intent.putExtra(TASK_COPY_MAP, preferences.getBoolean(PREF_KEY_ASSET_MAP, false));
        intent.putExtra("region-item", regionItem);
        // Overall completion needs all five flags. For example, with JSON, file, map and unzip
        // done but FTS not, the result is false.
        intent.putExtra(KEY_OVERALL_DOWNLOAD,
                preferences.getBoolean(PREF_KEY_JSON_DOWNLOAD, false) &&
                        preferences.getBoolean(PREF_KEY_FTS_TABLE, false) &&
                        preferences.getBoolean(PREF_KEY_FILE_DOWNLOAD, false)
                        && preferences.getBoolean(PREF_KEY_ASSET_MAP, false) &&
                        preferences.getBoolean(PREF_KEY_FILE_UNZIP, false));

        Logger.e(TAG, String.format(">>> overall download: %b >>>",
                intent.getExtras().get(KEY_OVERALL_DOWNLOAD)));

        // Unzip and FTS flags are added after the overall flag, which the log line above reads
        // from the extras.
        intent.putExtra(TASK_UNZIP_FILE, preferences.getBoolean(PREF_KEY_FILE_UNZIP, false));
        intent.putExtra(TASK_FTS_CREATION, preferences.getBoolean(PREF_KEY_FTS_TABLE, false));

        return intent;
    }
}
