package com.garvotia.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvotia.app.testsupport.SampleRegion;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Walks the app's screens as a person does, for the tests of the main screen and the place screens.
 */
final class Screens {

    private Screens() {
    }

    /** Opens the main screen as OPEN on the downloaded region does. */
    static MainActivity openMain(RegionListingActivity.RegionItem region) {
        SampleRegion.bindTrackService();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("region-item", region);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** The main screen's Places tab, past My Trek's first-start tutorial. */
    static MainActivity openPlaces(RegionListingActivity.RegionItem region) {
        MainActivity activity = openMain(region);
        if (activity.getActiveShowcase() != null) activity.getActiveShowcase().hide();
        ((ViewPager) activity.findViewById(R.id.layout_pager)).setCurrentItem(1, false);
        settle();
        return activity;
    }

    /** Taps the place at this row of the Places tab and opens its details, past their tutorial. */
    static PlaceDetailsActivity openPlace(RegionListingActivity.RegionItem region, int row) {
        MainActivity main = openPlaces(region);
        RecyclerView list = main.findViewById(R.id.item_listing);
        list.scrollToPosition(row);
        settle();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        PlaceDetailsActivity details = follow(main, PlaceDetailsActivity.class);
        if (details.getActiveShowcase() != null) details.getActiveShowcase().hide();
        return details;
    }

    /** Builds the activity that the last action started, checking that it is the expected one. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        settle();
        return activity;
    }

    /** Lets background loads finish, as a person waits for a screen to fill. */
    static void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The visible texts under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
