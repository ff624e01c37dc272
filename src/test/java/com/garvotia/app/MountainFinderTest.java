package com.garvotia.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;

import com.garvotia.app.testsupport.SampleRegion;
import com.garvotia.app.utils.PinView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * About's mountain finder: the place's panorama with a label at each point, zoomed to the first.
 * The screen is small, so that the sample's small panorama (480x160) filling the view's height
 * stays within the view's largest zoom (the density's) and is wider than the view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w240dp-h200dp-xhdpi")
public class MountainFinderTest {

    private static final int NAMCHE = 2;

    private RegionListingActivity.RegionItem region;

    @Before
    public void setUp() {
        region = SampleRegion.download();
    }

    @After
    public void tearDown() {
        SampleRegion.stop();
    }

    /** Keeps the labels the view draws, with where it draws them. */
    private static class LabelCanvas extends Canvas {
        final List<String> names = new ArrayList<>();
        final List<PointF> places = new ArrayList<>();

        LabelCanvas(Bitmap bitmap) {
            super(bitmap);
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            names.add(text);
            places.add(new PointF(x, y));
            super.drawText(text, x, y, paint);
        }
    }

    private static LabelCanvas draw(PinView pins) {
        Screens.settle();
        LabelCanvas canvas = new LabelCanvas(
                Bitmap.createBitmap(pins.getWidth(), pins.getHeight(), Bitmap.Config.ARGB_8888));
        pins.draw(canvas);
        return canvas;
    }

    @Test
    public void placesItsPinsAndZoomsToTheFirst() {
        PlaceDetailsActivity details = Screens.openPlace(region, NAMCHE);
        RecyclerView about = details.findViewById(R.id.about_listing);
        about.scrollToPosition(2);
        Screens.settle();
        about.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.mountain_finder_button).performClick();
        MountainFinderActivity finder = Screens.follow(details, MountainFinderActivity.class);

        // The panorama's tiles load as the view is drawn; once it is ready, it zooms.
        PinView pins = finder.findViewById(R.id.pinView);
        LabelCanvas canvas = null;
        for (int i = 0; i < 10 && (canvas == null || canvas.names.isEmpty()); i++) {
            canvas = draw(pins);
        }
        canvas = draw(pins);

        assertTrue(pins.isImageReady());
        assertEquals(Arrays.asList("Thamserku", "Mount Everest", "Ama Dablam"), canvas.names);

        // Each label is centred over its point: Thamserku at 90,70 of the photo, and so on.
        PointF[] points = {new PointF(90, 70), new PointF(250, 40), new PointF(390, 60)};
        for (int i = 0; i < points.length; i++) {
            PointF onView = pins.sourceToViewCoord(points[i]);
            PointF label = canvas.places.get(i);
            assertTrue(label.x <= onView.x && label.x > onView.x - 200);
            assertTrue(label.y <= onView.y && label.y > onView.y - 100);
        }

        // Zoomed in so the photo fills the height, with the first point in view (the photo is
        // wider than the view there).
        assertTrue(pins.getScale() > pins.getMinScale());
        assertEquals((float) pins.getHeight() / pins.getSHeight(), pins.getScale(), 0.01f);
        PointF first = pins.sourceToViewCoord(points[0]);
        assertTrue(first.x >= 0 && first.x <= pins.getWidth());
        assertTrue(first.y >= 0 && first.y <= pins.getHeight());

        // Recreated, as on a rotation, it shows the same pins.
        ActivityController<MountainFinderActivity> again =
                Robolectric.buildActivity(MountainFinderActivity.class, finder.getIntent()).setup();
        Screens.settle();
        again.recreate();
        pins = again.get().findViewById(R.id.pinView);
        canvas = null;
        for (int i = 0; i < 10 && (canvas == null || canvas.names.isEmpty()); i++) {
            canvas = draw(pins);
        }
        assertEquals(Arrays.asList("Thamserku", "Mount Everest", "Ama Dablam"), canvas.names);
    }
}
