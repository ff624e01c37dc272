/*
 * Resolves each image source in HTML text to a file in the region's fileReference folder and loads
 * it off the UI thread. getDrawable returns an empty CustomDrawable at once and starts an
 * ImageGetterTask. The task decodes the file, downsampled toward the screen width and a 16:9
 * height. onPostExecute then places the result inside the placeholder, sizes both and grows the
 * TextView to make room. Every task reads the outer instance's regionItem and view.
 */
package com.garvotia.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import com.garvotia.app.RegionListingActivity;

import java.io.File;
import java.net.URLDecoder;

public class FileImageGetter implements Html.ImageGetter {
    public static final String TAG = "FileImageGetter";

    /**
     * Shared by every task this getter starts: regionItem.fileReference is the folder images are
     * read from, and view is the TextView resized when an image arrives.
     */
    public Context context;
    public RegionListingActivity.RegionItem regionItem;
    public TextView view;


    public FileImageGetter(Context context, TextView view, RegionListingActivity.RegionItem regionItem) {
        this.context = context;
        this.regionItem =  regionItem;
        this.view = view;
    }

    @Override
    public Drawable getDrawable(String source) {

        String [] fileArray = source.split("/");
        // Keeps only the last path segment and turns %20 into a space, so img/my%20photo.jpg
        // becomes my photo.jpg. The name is URL-decoded again when the file is loaded.
        String filename = fileArray[fileArray.length-1].replace("%20"," ");
        final CustomDrawable drawable = new CustomDrawable();
        new ImageGetterTask(context, drawable).execute(filename);
        return drawable;

    } //getDrawable


    /**
     * Draws its own bitmap, then the loaded drawable once onPostExecute has set it.
     */
    public class CustomDrawable extends BitmapDrawable {
        protected Drawable drawable;
        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            if(drawable!=null)
                drawable.draw(canvas);
        }
    }

    /**
     * Background task that loads an image file of the region and scales it to the screen width.
     */
    public class ImageGetterTask extends AsyncTask<String, Void, BitmapDrawable> {

        Context context;
        CustomDrawable drawable;

        public ImageGetterTask(Context context, CustomDrawable drawable) {
            this.drawable = drawable;
            this.context = context;
        }

        @Override
        protected BitmapDrawable doInBackground(String... params) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass decodes bounds only, filling outWidth and outHeight without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(new File(regionItem.fileReference, URLDecoder.decode(params[0])).getPath(), options);

            Logger.e(TAG, ">>> bitmap width: " + options.outWidth);
            Logger.e(TAG, ">>> bitmap height: " + options.outHeight);

            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;

            Logger.e(TAG, ">>> width: " + width);
            // Integer division happens first: a 1080-pixel width gives 1080/16 = 67, times 9 =
            // 603.
            int height = width/16*9;
            Logger.e(TAG, ">>> height: " + height);

            // Set the sample size of the bitmap
            // to keep the image in proportion
            options.inSampleSize = calculateSampleSize(options,width,height);
            options.inJustDecodeBounds = false;

            bitmap = BitmapFactory.decodeFile(new File(regionItem.fileReference, URLDecoder.decode(params[0])).getPath(), options);
            // A file that cannot be decoded gives null, and onPostExecute then leaves the
            // placeholder empty.
            if (bitmap == null)
                return null;
            return new BitmapDrawable(context.getResources(), bitmap);
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(BitmapDrawable result) {
            if (result == null)
                return;

            Logger.e(TAG, ">>> width: " + result.getIntrinsicWidth());
            Logger.e(TAG, ">>> height: " + result.getIntrinsicHeight());

            // Runs on the UI thread. Both drawables take the image's intrinsic size so the text
            // layout reserves room, and the TextView grows by the image height.
            drawable.drawable = result;
            result.setBounds(0, 0, drawable.drawable.getIntrinsicWidth(), drawable.drawable.getIntrinsicHeight());
            drawable.setBounds(0, 0, result.getIntrinsicWidth(), result.getIntrinsicHeight());

            // re-paint
            view.invalidate();
            view.setHeight(view.getHeight() + result.getIntrinsicHeight());

            view.setEllipsize(null);
        }

        /**
         * Find the scale value for decoding an image within the given bounds.
         *
         * @param options
         * @param maxWidth
         * @param maxHeight
         * @return
         */
        public int calculateSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
            // Raw height and width of image
            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;

            // Example: a 4000x3000 image against 1080x603 is wider than tall, so the sample size
            // is round(3000/603) = 5. BitmapFactory rounds that down to a power of two, 4.
            if (height > maxHeight || width > maxWidth) {
                if (width > height) {
                    inSampleSize = Math.round((float)height / (float)maxHeight);
                } else {
                    inSampleSize = Math.round((float)width / (float)maxWidth);
                }

            }
            return inSampleSize;
        }
    }
}
