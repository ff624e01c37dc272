package com.garvotia.app.adapters.helpers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.view.Display;
import android.widget.ImageView;

import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.utils.Utilities;

import java.lang.ref.WeakReference;

/**
 * Does task to load image from the drive.
 * Loading images is CPU and Memory intensive task, hence it runs in an AsyncTask.
 * As image process occurs in threads, it might happen that the view is gone by the time task finishes,
 * so the view is only held through a weak reference.
 */

public class ImageLoadTask extends AsyncTask<String, Void, ImageLoadTask.ImageInfo> {
    /**
     * Held weakly so a pending task does not keep a destroyed view alive. The view may be gone by
     * the time the task ends.
     */
    private final WeakReference<ImageView> imageViewReference;
    private TaskCallback callback;
    private int flag;
    /**
     * Used only for IMG_BIG, to read the display width.
     */
    private Activity activity;
    public static final int IMG_BIG = 1;
    public static final int IMG_SMALL = 0;
    private RegionListingActivity.RegionItem regionItem;

    /**
     * doInBackground runs off the main thread; onPostExecute, and so the callback, runs on it.
     */
    public ImageLoadTask(Activity activity, ImageView imageView, int flag,
                         RegionListingActivity.RegionItem regionItem, TaskCallback callback) {
        imageViewReference = new WeakReference<ImageView>(imageView);
        this.flag = flag;
        this.callback = callback;
        this.activity = activity;
        this.regionItem = regionItem;
    }

    /**
     * Determines based upon [Flag] which strategy should be used on image acquision.
     * In small images just returns the bitmap and big images returns the bitmap
     * with sampled width and height.
     *
     * @return custom bundle containing bitmap in Zero scenario and bitmap and width height for
     * full screen images
     */
    @Override
    protected ImageInfo doInBackground(String... strings) {
        // Only the first path is used. Any extra arguments are ignored.
        String imgPathWholeLocation = strings[0];
        if (flag == IMG_BIG) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            int width;
            Point size = new Point();
            int height;
            // getSize is used from API 14 on; older levels read getWidth instead.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
                display.getSize(size);
                width = size.x;
            } else {
                width = display.getWidth(); // deprecated
            }

            int imgAspectHeight = 9;
            int imgAspectWidth = 16;
            // Height follows 16:9, dividing first with integer division, so it rounds down in
            // steps of 9. For example, a width of 1080 gives 1080 / 16 = 67, then 67 * 9 = 603.
            height = width / imgAspectWidth * imgAspectHeight;
            Bitmap bitmap = Utilities.getBitmapFromFile(regionItem, imgPathWholeLocation, width, height);
            return new ImageInfo(bitmap, width, height);

        } else {
            // Any flag other than IMG_BIG takes this path, with no target size.
            Bitmap bitmap = Utilities.getBitmapFromFile(regionItem, imgPathWholeLocation);
            return new ImageInfo(bitmap);
        }
    }

    /**
     * Hands the loaded image and the target view to the callback.
     *
     * @param bitmap loaded image information
     */
    @Override
    protected void onPostExecute(ImageInfo bitmap) {
        super.onPostExecute(bitmap);
        // This can be null if the view has been collected, so the callback must accept a null
        // ImageView.
        final ImageView imageView = imageViewReference.get();
        callback.onImageLoaded(imageView, bitmap);
    }

    /**
     * In Small flag only {@link Bitmap} is returned. In full screen scenario along with {@link Bitmap} {@link ImageInfo} contains sampled
     * height and width also.
     */
    public class ImageInfo {
        /**
         * An inner class, so each ImageInfo keeps a reference to its task.
         */
        private Bitmap bitmap;
        private int width, height;
        private int flag;

        /**
         * Incomplete information can be present if contained image is not for large display
         *
         * @param bitmap image content in pixels.
         */
        public ImageInfo(Bitmap bitmap) {
            this.bitmap = bitmap;
            // A width and height of 0 mark the size as unknown for small images.
            width = 0;
            height = 0;
            this.flag = IMG_SMALL;
        }

        /**
         * Contains complete information for large display images
         *
         * @param bitmap image pixel data
         * @param width image's width
         * @param height image's height
         */
        public ImageInfo(Bitmap bitmap, int width, int height) {
            this.bitmap = bitmap;
            this.width = width;
            this.height = height;
            this.flag = IMG_BIG;
        }

        /**
         * gets pixel data for images
         *
         * @return the loaded bitmap
         */
        public Bitmap getBitmap() {
            return bitmap;
        }

        /**
         * Returns scaled width
         *
         * @return 0 incomplete fields are present
         */
        public int getWidth() {
            return width;
        }

        /**
         * Returns scaled height
         *
         * @return 0 if incomplete fields are present
         */
        public int getHeight() {
            return height;
        }

        /**
         * Returns flag value for bitmap.
         *
         * @return one of {@link ImageLoadTask#IMG_BIG} | {@link ImageLoadTask#IMG_SMALL}
         */
        public int getFlag() {
            return flag;
        }
    }

    /**
     * Callback receiving the loaded image once the task finishes.
     */
    public interface TaskCallback {
        void onImageLoaded(ImageView imageView, ImageInfo imageInfo);
    }
}
