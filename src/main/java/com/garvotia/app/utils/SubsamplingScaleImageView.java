package com.garvotia.app.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.ImageSource;

/**
 * The app's subsampling image view: the library's view with the file loading and the
 * "image ready" names that PinView and the mountain finder use.
 */
public class SubsamplingScaleImageView extends com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView {

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the image file at the given path.
     */
    public void setImageFile(String path) {
        setImage(ImageSource.uri(path));
    }

    /**
     * @return true once the image is shown at its initial scale, so source coordinates map onto
     * the view.
     */
    public boolean isImageReady() {
        return isReady();
    }

    @Override
    protected void onReady() {
        super.onReady();
        onImageReady();
    }

    /**
     * Called once the image is ready; subclasses override it.
     */
    protected void onImageReady() {
    }
}
