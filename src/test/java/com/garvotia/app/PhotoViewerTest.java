/*
 * Opens the sample region's third place, expands a card or side-trip row, taps its photo, and then
 * checks the CardImageActivity that opens. tapPhoto does the expand-then-tap on a laid-out row,
 * and Screens.follow returns the viewer the tap started. shownPage finds the fragment for the
 * pager's current item, so the citation and image are read from the page actually on screen. setUp
 * downloads the sample region before each test and tearDown stops it afterwards.
 */
package com.garvotia.app;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotia.app.testsupport.SampleRegion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A card's or a side trip's photo opens full screen with its credit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PhotoViewerTest {

    /**
     * Index of Namche Bazaar in the region's place list, which starts at Lukla as 0; it is passed
     * to Screens.openPlace.
     */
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

    /** Expands the row and taps its photo. */
    private static void tapPhoto(RecyclerView list, int row) {
        // getChildAt counts laid-out children, not adapter positions, so row matches the card's
        // position only while the list sits at its top; the tall screen in Config leaves room for
        // the rows.
        View item = list.getChildAt(row);
        item.findViewById(R.id.card_main_container).performClick();
        // Settling after the expand lets its layout run before the photo container, part of the
        // expanded row, is tapped.
        Screens.settle();
        item.findViewById(R.id.item_image_container).performClick();
    }

    /** The page the viewer shows. */
    private static View shownPage(CardImageActivity viewer) {
        ViewPager pager = viewer.findViewById(R.id.imagePager);
        // FragmentPagerAdapter tags each page as "android:switcher:<pager id>:<item id>", so using
        // the current item as the id finds the visible page; this holds while the adapter's item
        // ids equal positions.
        Fragment page = viewer.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.imagePager + ":" + pager.getCurrentItem());
        return page.getView();
    }

    @Test
    public void aCardsPhotoShowsItsCredit() {
        PlaceDetailsActivity details = Screens.openPlace(region, NAMCHE);
        // Page 0 of the place's pager is the Cards tab.
        details.getPager().setCurrentItem(0, false);
        Screens.settle();

        // The second card, Ama Dablam.
        tapPhoto((RecyclerView) details.findViewById(R.id.placecard_recycler), 1);
        CardImageActivity viewer = Screens.follow(details, CardImageActivity.class);

        assertEquals("Ama Dablam", viewer.getSupportActionBar().getSubtitle().toString());
        View page = shownPage(viewer);
        // The credit comes from the sample data's image record for this card, not from the photo
        // file.
        assertEquals("Placeholder image pc_ama_dablam.png, sample data",
                ((TextView) page.findViewById(R.id.citation)).getText().toString());
        // A BitmapDrawable shows that the photo was decoded and set on the page's image view.
        assertTrue(((ImageView) page.findViewById(R.id.imageView)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aSideTripsPhotoShowsItsCredit() {
        PlaceDetailsActivity details = Screens.openPlace(region, NAMCHE);
        // Page 3 holds the side-trip list.
        details.getPager().setCurrentItem(3, false);
        Screens.settle();

        tapPhoto((RecyclerView) details.findViewById(R.id.sidetrip_recycler), 0);
        CardImageActivity viewer = Screens.follow(details, CardImageActivity.class);

        assertEquals("Everest View Hotel", viewer.getSupportActionBar().getSubtitle().toString());
        assertEquals("Placeholder image st_everest_view.png, sample data",
                ((TextView) shownPage(viewer).findViewById(R.id.citation)).getText().toString());
    }
}
