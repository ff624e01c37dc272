package com.garvotia.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, as a person would: resolves the MAIN/LAUNCHER activity from the
 * manifest, launches it, follows the activities it starts, prints the visible texts of the screen
 * it reaches and writes a PNG of that screen under target/screenshots/.
 *
 * Run: mvn -q test -Dtest=AppLauncher [-Dclick=skip,...] [-Drelaunch=true] [-Dscreen=w360dp-h1600dp]
 * -Dclick names view ids to click, one after another, on the screen reached (following what each
 * click starts); -Drelaunch=true launches the app a second time afterwards, as a later start;
 * -Dscreen sets the screen's qualifiers (a taller screen shows a whole list in the screenshot).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        String screen = System.getProperty("screen", "");
        if (!screen.isEmpty()) RuntimeEnvironment.setQualifiers(screen);
        Activity activity = launchFromLauncher();
        String clicks = System.getProperty("click", "");
        for (String name : clicks.split(",")) {
            if (name.trim().isEmpty()) continue;
            // "button:4" is the fourth view with the id "button" (e.g. a row of a list)
            String[] nth = name.trim().split(":");
            int id = activity.getResources().getIdentifier(nth[0], "id", activity.getPackageName());
            View view = id == 0 ? null : find(activity.getWindow().getDecorView(), id,
                    new int[]{nth.length > 1 ? Integer.parseInt(nth[1]) : 1});
            System.out.println(">>> click " + name + (view == null ? " (not on this screen)" : ""));
            if (view != null) {
                view.performClick();
                activity = follow(activity);
            }
        }
        if (Boolean.getBoolean("relaunch")) {
            System.out.println(">>> launching again");
            activity = launchFromLauncher();
        }
        report(activity);
    }

    private Activity launchFromLauncher() throws Exception {
        // The host binds the tracking service for the screens that bind to it.
        com.garvotia.app.testsupport.SampleRegion.bindTrackService();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        List<ResolveInfo> found = pm.queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        String name = found.get(0).activityInfo.name;
        System.out.println(">>> launcher activity: " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls, main).setup().get();
        return follow(activity);
    }

    /**
     * Idles the main looper and follows each activity started, until none is.
     */
    private Activity follow(Activity activity) throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            runServices(activity);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) return activity;
            System.out.println(">>> started: " + next.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            activity = Robolectric.buildActivity(cls, next).setup().get();
        }
        return activity;
    }

    /**
     * Runs the services the activity started (the host starts none by itself) and idles until
     * their background work has ended and the screen has settled.
     */
    private void runServices(Activity activity) throws Exception {
        boolean started = false;
        for (Intent service; (service = shadowOf(activity).getNextStartedService()) != null; ) {
            if (service.getComponent() == null) continue;
            System.out.println(">>> service: " + service.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends android.app.Service> cls =
                    (Class<? extends android.app.Service>) Class.forName(service.getComponent().getClassName());
            Robolectric.buildService(cls, service).create().startCommand(0, 1);
            started = true;
        }
        if (!started) return;
        java.util.concurrent.ThreadPoolExecutor tasks =
                (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        String last = "";
        long quietSince = System.currentTimeMillis(), end = quietSince + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            StringBuilder texts = new StringBuilder();
            collectTexts(activity.getWindow().getDecorView(), texts);
            boolean busy = tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty();
            if (busy || !texts.toString().equals(last)) quietSince = System.currentTimeMillis();
            else if (System.currentTimeMillis() - quietSince > 2000) break;
            last = texts.toString();
            Thread.sleep(20);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView) texts.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The n-th view (n[0], counted from 1, depth first) with the given id. */
    private static View find(View view, int id, int[] n) {
        if (view.getId() == id && --n[0] == 0) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, n);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void report(Activity activity) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println(">>> screen: " + activity.getClass().getName());
        printTexts(root);
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(">>> screenshot: " + png.getPath());
    }

    private void printTexts(View view) {
        // Only what is on screen or below it in a scrolling list: a pager's neighbouring pages are
        // laid out beside the screen.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (!view.isShown() || at[0] >= view.getRootView().getWidth() || at[0] + view.getWidth() <= 0) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("    " + text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
