/*
 * Full-screen image pager for photos that belong either to a placecard or to a side trip. onCreate
 * reads the start index, source and title from the extras, then starts a PhotoQueryTask with the
 * matching serialized list and sets the action bar title. The task calls back onTaskFinished with
 * ImageInfo entries. That method builds the ImagePagerAdapter, jumps to the start index and
 * applies DepthPageTransformer. It then keeps the subtitle in step with the title of whichever
 * page is selected. ImageInfo captures one cursor row per photo.
 */
package com.garvotia.app;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.garvotia.app.adapters.ImagePagerAdapter;
import com.garvotia.app.asynctask.PhotoQueryTask;
import com.garvotia.app.pojo.DataPlacecard;
import com.garvotia.app.pojo.SidetripData;
import com.garvotia.app.asynctask.TaskCallback;
import com.garvotia.app.utils.BaseActivity;
import com.garvotia.app.utils.Utilities;

import java.util.List;

public class CardImageActivity extends BaseActivity implements TaskCallback<List<CardImageActivity.ImageInfo>> {
    /**
     * Source codes read from "image_from"; each one picks which extra list is read and is passed
     * on to PhotoQueryTask.
     */
    public static final int FROM_PLACECARD_FRAGMENT = 0;
    public static final int FROM_SIDETRIP_FRAGMENT = 1;
    private static final String TAG = "CardImageActivity";
    private ImagePagerAdapter adapter;
    @BindView(R.id.imagePager)
    ViewPager imagePager;
    private int position;
    private String title;
    private int from;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle data = getIntent().getExtras();
        // Absent ints read as 0, so a missing "image_from" behaves like FROM_PLACECARD_FRAGMENT.
        position = data.getInt("image_position");
        from = data.getInt("image_from");
        title = data.getString("page_title");

        // Any other source value starts no task, so onTaskFinished never runs and the pager stays
        // empty.
        if (from == FROM_PLACECARD_FRAGMENT) {
            List<DataPlacecard> imageIds = (List<DataPlacecard>) data.getSerializable("key-data-placecard");

            // start a background tasks to query the name for each photo
            PhotoQueryTask<List<DataPlacecard>> task = new PhotoQueryTask<>(this, FROM_PLACECARD_FRAGMENT, imageIds);

            // on task complete, callback to update the display with the data retrieved.
            task.execute();
        } else if (from == FROM_SIDETRIP_FRAGMENT) {
            List<SidetripData> imageIds = (List<SidetripData>) data.getSerializable("key-sidetrip");

            // start a background tasks to query the name for each photo
            PhotoQueryTask<List<SidetripData>> task = new PhotoQueryTask<>(this, FROM_SIDETRIP_FRAGMENT, imageIds);

            // on task complete, callback to update the display with the data retrieved.
            task.execute();
        }

        // The title is set straight away; only the per-image subtitle waits for the task.
        if(getSupportActionBar() != null)
            getSupportActionBar().setTitle(Utilities.getCustomActionBarSpan(this, title, false));
    }

    /**
     * Nothing is shown while the query runs.
     */
    @Override
    public void onTaskExecution() {

    }

    /**
     * The starting index from the intent drives both the current page and the first subtitle, so
     * it must be a valid index into resultList.
     */
    @Override
    public void onTaskFinished(final List<ImageInfo> resultList) {
        adapter = new ImagePagerAdapter(getSupportFragmentManager(), resultList);
        imagePager.setAdapter(adapter);
        imagePager.setCurrentItem(position);
        // Passing true draws the earlier page on top, so the outgoing left page slides over the
        // right page, which fades and shrinks in place beneath it.
        imagePager.setPageTransformer(true, new DepthPageTransformer());

        if(getSupportActionBar() != null)
        getSupportActionBar().setSubtitle(Utilities.getCustomActionBarSpan(this, resultList.get(position).getTitle(), true));

        // This position parameter is the newly selected page and shadows the starting-index field.
        imagePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if(getSupportActionBar() != null)
                    getSupportActionBar().setSubtitle(Utilities.getCustomActionBarSpan(CardImageActivity.this, resultList.get(position).getTitle(), true));
            }
        });
    }

    @Override
    public int activityLayout() {
        return R.layout.activity_image_display;
    }

    @Override
    public boolean hasUpNavigation() {
        return true;
    }

    public static class ImageInfo {
        private String title;
        private String citation;
        private String fileName;
        private long id;

        /**
         * Reads the "title", "filename" and "id" columns of the cursor's current row, so the
         * caller must move the cursor onto a row first. The row's "title" column is stored as the
         * citation, while the title shown comes from the caller. The cursor is closed here and
         * can't be used afterwards.
         */
        public ImageInfo(String title, Cursor cursor) {
            this.title = title;
            citation = cursor.getString(cursor.getColumnIndex("title"));
            fileName = cursor.getString(cursor.getColumnIndex("filename"));
            id = cursor.getLong(cursor.getColumnIndex("id"));
            cursor.close();
        }

        public String getTitle() {
            return title;
        }

        public String getFileName() {
            return fileName;
        }

        public String getCitation() {
            return citation;
        }

        public long getId() {
            return id;
        }
    }

    /**
     * Depth effect: the left page slides normally while the right page stays put, fading and
     * shrinking. At position 0.5, alpha is 0.5, translationX is minus half the page width, which
     * cancels the slide, and the scale is 0.75 + 0.25 × 0.5 = 0.875.
     */
    public class DepthPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.75f;

        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();

            // Pages more than one width away are hidden.
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 0) { // [-1,0]
                // Use the default slide transition when moving to the left page
                view.setAlpha(1);
                // Resets every property, because a view that was on the right side keeps the
                // translation and scale it was given there.
                view.setTranslationX(0);
                view.setScaleX(1);
                view.setScaleY(1);

            } else if (position <= 1) { // (0,1]
                // Fade the page out.
                view.setAlpha(1 - position);

                // Counteract the default slide transition
                view.setTranslationX(pageWidth * -position);

                // Scale the page down (between MIN_SCALE and 1)
                float scaleFactor = MIN_SCALE
                        + (1 - MIN_SCALE) * (1 - Math.abs(position));
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }
}
