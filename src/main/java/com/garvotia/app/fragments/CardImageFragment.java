/*
 * Displays one image with its citation text. newInstance keeps the ImageInfo in a field and copies
 * its file name and citation into the arguments, so both survive when the system recreates the
 * fragment without the field. onActivityCreated takes the file name from whichever source is
 * present and starts an ImageLoadTask with this fragment as callback; onImageLoaded then sizes the
 * view to the dimensions the task computed, sets the bitmap and fills in the citation from the
 * same field-or-arguments choice.
 */
package com.garvotia.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvotia.app.CardImageActivity;
import com.garvotia.app.R;
import com.garvotia.app.adapters.helpers.ImageLoadTask;
import com.garvotia.app.utils.BaseFragment;
import com.garvotia.app.utils.Logger;

public class CardImageFragment extends BaseFragment<CardImageActivity> implements ImageLoadTask.TaskCallback {
    private static final String TAG = "CardImageFragment";
    private static final String ARG_FILE_NAME = "fileName";
    private static final String ARG_CITATION = "citation";

    /**
     * Null after system recreation, when only the arguments remain; every read checks it before
     * falling back to them.
     */
    CardImageActivity.ImageInfo imageInfo;

    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.citation)
    TextView citation;

    public static CardImageFragment newInstance(CardImageActivity.ImageInfo imageInfo) {
        CardImageFragment cardImageFragment = new CardImageFragment();
        cardImageFragment.imageInfo = imageInfo;
        Bundle args = new Bundle();
        args.putString(ARG_FILE_NAME, imageInfo.getFileName());
        args.putString(ARG_CITATION, imageInfo.getCitation());
        cardImageFragment.setArguments(args);
        return cardImageFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String fileName = imageInfo != null ? imageInfo.getFileName() : getArguments().getString(ARG_FILE_NAME);
        new ImageLoadTask(getActivity(), imageView, 1, getBaseActivity().getRegionItem(), this).execute(fileName);

    }

    @Override
    public int fragmentLayout() {
        return R.layout.view_image_display;
    }

    @Override
    public void onImageLoaded(ImageView imageView, ImageLoadTask.ImageInfo imageInfo) {
        Logger.e(TAG, "calculated height:" + imageInfo.getHeight() + "\n" + "calculated width: " +  imageInfo.getWidth());
        // The view takes exactly the height and width reported by the task rather than its layout
        // values.
        imageView.getLayoutParams().height = imageInfo.getHeight();
        imageView.getLayoutParams().width = imageInfo.getWidth();

        imageView.setImageBitmap(imageInfo.getBitmap());

        if (this.imageInfo != null) {
            citation.setText(this.imageInfo.getCitation());
        } else {
            citation.setText(getArguments().getString(ARG_CITATION));
        }

    }

}
