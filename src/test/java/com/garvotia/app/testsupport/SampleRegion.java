package com.garvotia.app.testsupport;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import com.garvotia.app.DownloadProgressActivity;
import com.garvotia.app.R;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.services.DownloadRegionDataService;
import com.garvotia.app.utils.Utilities;
import com.garvotia.stubserver.StubBackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.ServerSocket;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/**
 * The sample region "everest", downloaded for real: the stand-in backend (stubs/server) listens
 * on this machine, the app is pointed at it through BuildConfig's "api.base.url", and the app's
 * own DownloadProgressActivity and DownloadRegionDataService fetch and store the region.
 */
public final class SampleRegion {

    public static final String FLAVOR = "everest";

    private static StubBackendServer server;

    private SampleRegion() {
    }

    /**
     * The base URL of the stand-in for this JVM: one free port, chosen once, so that BuildConfig,
     * read once per class loader, always names the same server.
     */
    public static synchronized String baseUrl() {
        String url = System.getProperty("api.base.url");
        if (url == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                url = "http://127.0.0.1:" + socket.getLocalPort();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.base.url", url);
        }
        return url;
    }

    public static synchronized StubBackendServer startServer() {
        String url = baseUrl();
        if (server == null) {
            try {
                server = new StubBackendServer(new File("stubs/server/data"));
                server.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
            } catch (BindException e) {
                // another test sandbox of this JVM serves it already
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public static RegionListingActivity.RegionItem region() {
        return RegionListingActivity.RegionItem.create(RuntimeEnvironment.getApplication(), FLAVOR);
    }

    /**
     * Downloads the sample region through DownloadProgressActivity and returns the activity,
     * idled until its button reads OPEN or "Try Again" (or the time runs out).
     */
    public static DownloadProgressActivity startDownload() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadProgressActivity.class);
        intent.putExtra(RegionListingActivity.RegionItem.EXTRA_TAG, region());
        return startDownload(intent);
    }

    /**
     * Builds DownloadProgressActivity from the given intent (e.g. the one the region list started),
     * runs the download service it starts and idles until the button reads OPEN, or "Try Again"
     * once both the data and the file download have reported, and the service's background tasks
     * have ended (so that none reaches into a later test).
     */
    public static DownloadProgressActivity startDownload(Intent intent) {
        ActivityController<DownloadProgressActivity> controller =
                Robolectric.buildActivity(DownloadProgressActivity.class, intent).setup();
        DownloadProgressActivity activity = controller.get();
        Intent service = shadowOf(activity).getNextStartedService();
        if (service != null) {
            Robolectric.buildService(DownloadRegionDataService.class, service).create()
                    .startCommand(0, 1);
        }
        TextView button = activity.findViewById(R.id.btn_progress_open);
        TextView api = activity.findViewById(R.id.api_download_progress);
        TextView file = activity.findViewById(R.id.file_download_progress);
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            String text = button.getText().toString();
            boolean reported = !api.getText().toString().startsWith("•")
                    && !file.getText().toString().startsWith("•");
            boolean idle = tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty();
            if ((text.equals("OPEN") || text.equals("Try Again") && reported) && idle) break;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The sample region, downloaded once per test: its database, files and search tables stand.
     */
    public static RegionListingActivity.RegionItem download() {
        startServer();
        startDownload();
        RegionListingActivity.RegionItem region = region();
        if (!Utilities.isRegionDownloaded(RuntimeEnvironment.getApplication(), region)) {
            throw new IllegalStateException("the sample region did not download");
        }
        Utilities.initFlavoredDatabase(RuntimeEnvironment.getApplication(), FLAVOR);
        return region;
    }

    /**
     * Robolectric hands an activity that binds a service no binder by itself: this binds
     * TrackUpdateService, which MainActivity and BindServiceActivity bind to, as the system would.
     */
    public static void bindTrackService() {
        bindTrackService(null);
    }

    /**
     * The same for a region: the service is also started for it, as MainActivity starts it, and
     * returned.
     */
    public static com.garvotia.app.services.TrackUpdateService bindTrackService(
            RegionListingActivity.RegionItem region) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent track = new Intent(app, com.garvotia.app.services.TrackUpdateService.class);
        if (region != null) track.putExtra(RegionListingActivity.RegionItem.EXTRA_TAG, region);
        org.robolectric.android.controller.ServiceController<com.garvotia.app.services.TrackUpdateService> service =
                Robolectric.buildService(com.garvotia.app.services.TrackUpdateService.class, track).create();
        if (region != null) service.startCommand(0, 1);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, com.garvotia.app.services.TrackUpdateService.class),
                service.get().onBind(track));
        return service.get();
    }
}
