/*
 * Shows the progress of one region's download, which runs in DownloadRegionDataService, and lets
 * the user open the region once every step is done. onCreate starts the service, or restarts it,
 * unless flags already saved in SharedPreferences show the region is complete. The service reports
 * back through broadcasts that jsonFileReceiver handles while the activity is resumed. Each
 * broadcast updates three counters (file percent, API requests, file operations), and the counters
 * are combined into one weighted percentage. The button's text acts as the screen's state: OPEN,
 * PLEASE WAIT or Try Again, and a click does something different in each.
 */
package com.garvotia.app;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.garvotia.app.asyncloader.helper.RequestResult;
import com.garvotia.app.preferences.Preferences;
import com.garvotia.app.services.DownloadRegionDataService;
import com.garvotia.app.utils.BaseActivity;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.Utilities;

import java.io.File;
import java.util.Set;

public class DownloadProgressActivity extends BaseActivity {

    @BindView(R.id.tv_download_msg)
    TextView downloadMessage;

    @BindView(R.id.tv_percentage)
    TextView downloadPercentage;

    @BindView(R.id.btn_progress_open)
    TextView btnProgress;

    @BindView(R.id.tv_top_main_text)
    TextView topText;

    @BindView(R.id.region_name)
    TextView regionName;

    @BindView(R.id.main_container)
    LinearLayout container;

    @BindView(R.id.file_download_progress)
    TextView fileDownloadProgress;

    @BindView(R.id.api_download_progress)
    TextView apiDownloadProgress;

    @BindView(R.id.file_progress)
    TextView fileProgress;

    @BindView(R.id.status_text)
    TextView statusText;

    @BindView(R.id.download_progress)
    ProgressWheel progressWheel;

    Preferences mPreferences;
    /**
     * Private store named after the package that holds one boolean per region step, keyed as
     * flavor plus File.pathSeparator (a colon on Android) plus a step suffix; onCreate reads it
     * and the receiver writes it on overall success.
     */
    SharedPreferences preferences;

    /**
     * Format strings for the three step lines; "%%" escapes a literal percent sign, so
     * prefixFileDownload with "45" renders "• File download [45% downloaded]".
     */
    private String prefixFileDownload = "• File download [%s%% downloaded]";
    private String prefixApiDownload = "• Data download [%s of 12]";
    private String prefixFileOperations = "• File transfers and database [%s of 3]";

    /**
     * Latest value reported for each step; every update method overwrites one of them and then
     * recomputes the total from all three.
     */
    private int fileDownloadProgressCount = 0;
    private int apiDownloadProgressCount = 0;
    private int fileOperationProgressCount = 0;

    private static final String TAG = "DownloadProgressActivity";

    public static final String KEY_DOWNLOAD_PROGRESS = "region-download-progress";

    /**
     * Suffixes shared by the preference keys and by the broadcast extra names the receiver looks
     * up.
     */
    public static final String FILE_DOWNLOAD = "file_download", JSON_DOWNLOAD = "json_download";

    /**
     * Scans the services reported by ActivityManager and matches by fully qualified class name;
     * Integer.MAX_VALUE asks for the whole list so no running instance is cut off.
     */
    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Weights the steps 60/20/20: file percent out of 100, API requests out of 12 and file
     * operations out of 3. For example, 50% of the file, 6 requests and 1 operation give 30 + 10 +
     * 6.67 = 46.67, shown as "46%" because the cast truncates.
     */
    private void calculateDownloadProgress(int fileDownloadProgress, int apiDownloadProgress, int fileOperationProgress) {
        float fd = (float) fileDownloadProgress / 100 * 60;
        float ad = (float) apiDownloadProgress / 12 * 20;
        float fo = (float) fileOperationProgress / 3 * 20;
        Logger.e(TAG, ">>> download file: " + fd + "[" + fileDownloadProgress + "]");
        Logger.e(TAG, ">>> download api: " + ad + "[" + apiDownloadProgress + "]");
        Logger.e(TAG, ">>> operation file: " + fo + "[" + fileOperationProgress + "]");
        // Only the API share is capped. A "complete" status passes 100, which gives 100/12*20 ≈
        // 166.7; that is above 100, so 20 is used and a finished download still totals 60 + 20 +
        // 20 = 100.
        float result = fd + (ad > 100 ? 20f : ad) + fo;
        Logger.e(TAG, ">>> overall progress: " + result);
        // ProgressWheel takes a fraction from 0 to 1, so the percentage is divided by 100 here.
        progressWheel.setProgress(result / 100);
        downloadPercentage.setText(String.format("%s%%", String.valueOf((int) result)));
    }

    /**
     * All three setters follow one pattern: store a single counter, then recompute from the
     * current values of all three, so the total never drops the other steps' progress.
     */
    private void updateFileDownloadProgress(int fileDownloadProgress) {
        this.fileDownloadProgressCount = fileDownloadProgress;
        calculateDownloadProgress(fileDownloadProgressCount, apiDownloadProgressCount, fileOperationProgressCount);
    }

    private void updateApiDownloadProgress(int apiDownloadProgress) {
        this.apiDownloadProgressCount = apiDownloadProgress;
        calculateDownloadProgress(fileDownloadProgressCount, apiDownloadProgressCount, fileOperationProgressCount);
    }

    private void updateFileOperationProgress(int fileOperationProgress) {
        this.fileOperationProgressCount = fileOperationProgress;
        calculateDownloadProgress(fileDownloadProgressCount, apiDownloadProgressCount, fileOperationProgressCount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Utilities.getCustomActionBarSpan(this, "Honey Guide", false);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getToolbar().setNavigationIcon(R.drawable.ic_close);

        // The close icon stops listening and returns the region as an OK result, the same as
        // onBackPressed, so the caller receives region-item either way.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // unregisterReceiver throws IllegalArgumentException when the receiver is not
                // registered, for example if onPause already removed it; the catch lets closing go
                // ahead in that case.
                try {
                    if (jsonFileReceiver != null)
                        unregisterReceiver(jsonFileReceiver);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent();
                intent.putExtra("region-item", getRegionItem());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mPreferences = new Preferences(getApplicationContext());
        preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        progressWheel.spin();

        Typeface myKalingaTypeface = Typeface.createFromAsset(getAssets(), "fonts/Kalinga.ttf");

        downloadMessage.setTypeface(myKalingaTypeface);
        btnProgress.setTypeface(myKalingaTypeface);

        Typeface myFontTypeface = Typeface.createFromAsset(getAssets(), "fonts/Franklin.ttf");
        topText.setTypeface(myFontTypeface);

        regionName.setText(getRegionItem().displayName);

        fileDownloadProgress.setText("• Checking file download status");
        apiDownloadProgress.setText("• Checking data download status");
        fileProgress.setText("• Checking files and databases");

        // If no service is running, a fresh download starts. If one is running, the saved flags
        // decide whether the region is already complete or the service must be restarted.
        if (!isMyServiceRunning(getApplicationContext(), DownloadRegionDataService.class)) {
            Logger.e("ServiceDebug", "starting service ...");
            startService(getBundledIntent(DownloadRegionDataService.class));
        } else {
            Logger.e("ServiceDebug", "service is already running, don't do anything ...");

            // These keys match the ones the receiver writes on overall success. Only four of those
            // flags are checked here; the fts-table flag is written but not read in this method.
            String api = getRegionItem().flavor.concat(File.pathSeparator).concat(JSON_DOWNLOAD);
            String file = getRegionItem().flavor.concat(File.pathSeparator).concat(FILE_DOWNLOAD);
            String unzip = getRegionItem().flavor.concat(File.pathSeparator).concat("unzip");
            String map = getRegionItem().flavor.concat(File.pathSeparator).concat("map");

            boolean apiResult = preferences.getBoolean(api, false);
            boolean fileResult = preferences.getBoolean(file, false);
            boolean unzipResult = preferences.getBoolean(unzip, false);
            boolean mapResult = preferences.getBoolean(map, false);

            Logger.e(TAG, String.format("%s api request status: %b", getRegionItem().flavor, apiResult));
            Logger.e(TAG, String.format("%s file download status: %b", getRegionItem().flavor, fileResult));
            Logger.e(TAG, String.format("%s file unzip status: %b", getRegionItem().flavor, unzipResult));
            Logger.e(TAG, String.format("%s map asset status: %b", getRegionItem().flavor, mapResult));

            // With all four flags set the region is ready, so the button switches to OPEN and the
            // running service is stopped instead of being restarted.
            if (apiResult && fileResult && unzipResult && mapResult) {
                Logger.e(TAG, ":: result -> true, user can open " + getRegionItem().flavor);
                btnProgress.setText("OPEN");

                stopService(getBundledIntent(DownloadRegionDataService.class));
            } else {
                // The service is stopped before it is started so that startService creates a new
                // instance with a fresh bundled intent instead of delivering to the running one.
                stopService(getBundledIntent(DownloadRegionDataService.class));
                Logger.e(TAG, ":: result -> false, restarting service for " + getRegionItem().flavor);
                startService(getBundledIntent(DownloadRegionDataService.class));
            }
        }
    }

    /**
     * The receiver is registered on every resume and removed in onPause, so progress is shown only
     * while the screen is visible; ordinary broadcasts sent while paused are not delivered later.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Filter for listening downloads' finished or failed status
        registerReceiver(jsonFileReceiver, new IntentFilter("com.wolfmatrix.honeyguide.service.download"));
    }

    @Override
    protected void onPause() {
        // Unregistering before super.onPause keeps the register and unregister calls paired across
        // the resume and pause cycle.
        try {
            if (jsonFileReceiver != null)
                unregisterReceiver(jsonFileReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        super.onPause();
    }

    @Override
    public void onBackPressed() {
        Logger.e(TAG, ">>> setting result OK");
        // Back navigation returns the same region-item result as the close icon.
        Intent intent = new Intent();
        intent.putExtra("region-item", getRegionItem());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {

        // The receiver is usually already gone after onPause, so the IllegalArgumentException
        // caught here is the expected case and not an error.
        try {
            if (jsonFileReceiver != null)
                unregisterReceiver(jsonFileReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @OnClick(R.id.btn_progress_open)
    void progressBtnClick() {
        // Texts are compared ignoring case because they are set in different cases ("OPEN",
        // "PLEASE WAIT", "Try Again"); any other text does nothing on click.
        if (btnProgress.getText().toString().equalsIgnoreCase("open")) {
            // let's open the application
            finish();
            // finish is called before MainActivity starts. FLAG_ACTIVITY_CLEAR_TOP brings back an
            // existing MainActivity and clears whatever sits above it in the task.
            Intent mainActivityIntent = getBundledIntent(MainActivity.class);
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainActivityIntent);
        } else if (btnProgress.getText().toString().equalsIgnoreCase("please wait")) {

            // While the download runs, a click only shows a dialog the user must acknowledge with
            // OK, because setCancelable(false) blocks dismissing it any other way.
            new AlertDialog.Builder(this).setMessage("Please wait while the content is being downloaded").setCancelable(false).setTitle("Download in Progress").setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            }).create().show();
        } else if (btnProgress.getText().toString().equalsIgnoreCase("try again")) {
            new AlertDialog.Builder(this).setCancelable(false).setTitle("Restart your Download").setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    // One intent is used to stop and then start the service, which restarts the
                    // whole download. The UI then returns to the waiting state that matches PLEASE
                    // WAIT.
                    Intent intent = getBundledIntent(DownloadRegionDataService.class);

                    stopService(intent);
                    startService(intent);

                    btnProgress.setText("PLEASE WAIT");
                    progressWheel.spin();
                    statusText.setText("Downloading...");
                }
            }).create().show();
        }
    }

    /**
     * Handles every progress broadcast from the service. One broadcast may carry several kinds of
     * extras, and the blocks below run in order, so later blocks overwrite texts set by earlier
     * ones.
     */
    public BroadcastReceiver jsonFileReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Logs every extra key and value in the broadcast for debugging; the progress handling
            // does not depend on it.
            Set<String> keys = intent.getExtras().keySet();
            for (String key : keys) {
                Logger.e("INTENT_DownloadProgressActivity", ">>> key: " + key);
                Logger.e("INTENT_DownloadProgressActivity", ">>> value: " + intent.getExtras().getSerializable(key));
            }

            // -1 marks a missing extra. The byte-progress block further down runs only when both
            // values are present.
            long fileDownloaded = intent.getLongExtra("file_downloaded", -1), fileSize = intent.getLongExtra("file_size", -1);
            // The status extras are named by item followed by the step suffix, and their value is
            // either "complete" or "incomplete".
            String apiDownloadStatus = intent.getStringExtra(item + JSON_DOWNLOAD);
            String fileDownloadStatus = intent.getStringExtra(item + FILE_DOWNLOAD);

            if (intent.hasExtra("finished-api-request")) {
                // The finished request is converted to an index, which is shown as "N of 12" and
                // becomes the API counter.
                int requestCount = RequestResult.API.getDownloadIndex((RequestResult.API) intent.getSerializableExtra("finished-api-request"));
                apiDownloadProgress.setText(String.format(prefixApiDownload, String.valueOf(requestCount)));
                updateApiDownloadProgress(requestCount);
            }

            // All three task flags must arrive together. Each true flag counts one: map and unzip
            // true with fts false gives 2, shown as "2 of 3" and weighted as 2/3*20 ≈ 13.3.
            if (intent.hasExtra("region_copy_map_task") && intent.hasExtra("region_unzip_file_task") && intent.hasExtra("region_fts_table_task")) {
                int operationFileCount = 0;
                boolean map = intent.getBooleanExtra("region_copy_map_task", false);
                boolean file = intent.getBooleanExtra("region_unzip_file_task", false);
                boolean fts = intent.getBooleanExtra("region_fts_table_task", false);

                if (map) {
                    operationFileCount++;
                }

                if (file) {
                    operationFileCount++;
                }

                if (fts) {
                    operationFileCount++;
                }

                fileProgress.setText(String.format(prefixFileOperations, String.valueOf(operationFileCount)));
                updateFileOperationProgress(operationFileCount);
            }

            // "incomplete" resets the UI to the Try Again state and stops the service, so the user
            // has to restart it from the button. "complete" counts the step as finished.
            if (apiDownloadStatus != null && !apiDownloadStatus.isEmpty()) {
                if (apiDownloadStatus.equalsIgnoreCase("incomplete")) {
                    apiDownloadProgress.setText("x__x Api Download failed");
                    // reset all the process, ask user to try again
                    downloadPercentage.setText("x__x");
                    statusText.setText("Retry please >__<");
                    progressWheel.setProgress(0);
                    btnProgress.setText("Try Again");

                    stopService(getBundledIntent(DownloadRegionDataService.class));
                } else if (apiDownloadStatus.equalsIgnoreCase("complete")) {
                    // Passing 100 here relies on the cap in calculateDownloadProgress, which turns
                    // the API share into exactly 20.
                    updateApiDownloadProgress(100);
                    apiDownloadProgress.setText("✔ Data request successful");
                }
            }

            if (fileDownloadStatus != null && !fileDownloadStatus.isEmpty()) {
                if (fileDownloadStatus.equalsIgnoreCase("incomplete")) {
                    fileDownloadProgress.setText("x__x File Download failed");
                    // reset all the process, ask user to try again
                    downloadPercentage.setText("x__x");
                    statusText.setText("Retry please >__<");
                    progressWheel.setProgress(0);
                    btnProgress.setText("Try Again");

                    stopService(getBundledIntent(DownloadRegionDataService.class));
                } else if (fileDownloadStatus.equalsIgnoreCase("complete")) {
                    updateFileDownloadProgress(100);
                    fileDownloadProgress.setText("✔ File download successful");
                }
            }

            // fileDownloaded is used directly as the percent and cast to int; fileSize only checks
            // that the broadcast carries byte progress.
            if (fileDownloaded != -1 && fileSize != -1) {
                fileDownloadProgress.setText(String.format(prefixFileDownload, String.valueOf(fileDownloaded)));
                updateFileDownloadProgress((int) fileDownloaded);
            }

            // mark every step of this region as finished once the service reports overall success
            boolean result = intent.getBooleanExtra("key-overall-download-status", false);
            // Comes after the per-step blocks, so the final 100% and finished texts replace any
            // partial values set from the same broadcast.
            if (result) {
                String api = getRegionItem().flavor.concat(File.pathSeparator).concat(JSON_DOWNLOAD);
                String file = getRegionItem().flavor.concat(File.pathSeparator).concat(FILE_DOWNLOAD);
                String unzip = getRegionItem().flavor.concat(File.pathSeparator).concat("unzip");
                String map = getRegionItem().flavor.concat(File.pathSeparator).concat("map");
                String ftsTable = getRegionItem().flavor.concat(File.pathSeparator).concat("fts-table");

                // Writes the flags onCreate checks, plus an fts-table flag, so reopening this
                // screen later shows OPEN without downloading again.
                preferences.edit().putBoolean(api, true).apply();
                preferences.edit().putBoolean(file, true).apply();
                preferences.edit().putBoolean(unzip, true).apply();
                preferences.edit().putBoolean(map, true).apply();
                preferences.edit().putBoolean(ftsTable, true).apply();
                getPreference().updateRegionDownloadChecklist(getRegionItem().flavor);
                Logger.e(TAG, ">>> updated region download checklist:\n" + getPreference().getRegionDownloadChecklist());

                btnProgress.setText("OPEN");
                fileDownloadProgress.setText("✔ File download finished");
                apiDownloadProgress.setText("✔ Data download finished");
                fileProgress.setText("✔ File transfers and database setup finished");
                progressWheel.stopSpinning();
                progressWheel.setProgress(1);
                downloadPercentage.setText("100%");
                statusText.setText("Done \uD83D\uDE0C");

                // With everything done, the service is no longer needed.
                stopService(getBundledIntent(DownloadRegionDataService.class));
            }

            // The key only has to be present; its value is ignored. Because this block runs last,
            // a network problem overrides any progress texts set above.
            Set<String> keySet = intent.getExtras().keySet();
            if (keySet.contains("network-status")) {
                btnProgress.setText("Try Again");
                downloadPercentage.setText("x__x");
                statusText.setText("No internet. ¯\\_(ツ)_/¯");

                stopService(getBundledIntent(DownloadRegionDataService.class));

                // The Snackbar's SETTINGS action opens the system Wi-Fi settings so the user can
                // reconnect and then tap Try Again.
                Snackbar.make(container, "Please make sure you're connected.", Snackbar.LENGTH_LONG).setAction("SETTINGS", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    }
                }).show();
            }
        }
    };

    @Override
    public int activityLayout() {
        return R.layout.activity_download_progress;
    }

    @Override
    public boolean hasUpNavigation() {
        // No up arrow is shown; leaving the screen goes through the close icon or back, both of
        // which return the region result.
        return false;
    }
}
