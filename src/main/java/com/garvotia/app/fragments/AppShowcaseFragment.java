/*
 * Shows one slide of a seven-slide tutorial: a background picture, a slide image, two headings and
 * two body texts. newInstance records the slide index in a field and in the arguments;
 * onCreateView inflates the layout, onViewCreated binds the annotated views through ButterKnife,
 * and onActivityCreated, which runs after both, reads the index back and fills every view from it.
 * Headings, images and backgrounds come from parallel arrays in this class, while the body texts
 * come from two string-array resources, all read at the same position.
 */
package com.garvotia.app.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.garvotia.app.R;

public class AppShowcaseFragment extends Fragment {
    @BindView(R.id.background_image)
    ImageView mainBackground;

    @BindView(R.id.tutorial_primary_header)
    TextView primaryHeader;

    @BindView(R.id.tutorial_text)
    TextView bodyText1;

    @BindView(R.id.tutorial_secondary_header)
    TextView secondaryHeader;

    @BindView(R.id.tutorial_text_2)
    TextView bodyText2;

    @BindView(R.id.image)
    ImageView slideImage;

    /**
     * Slide images, backgrounds and both heading arrays are parallel: entry i of each belongs to
     * slide i, so all four must keep seven entries in the same order.
     */
    private final int[] slideImages = {
            R.drawable.tutorial_img_1,
            R.drawable.tutorial_img_2,
            R.drawable.tutorial_img_3,
            R.drawable.tutorial_img_4,
            R.drawable.tutorial_img_5,
            R.drawable.tutorial_img_6,
            R.drawable.tutorial_img_7
    };

    private final int[] mainBackgrounds = {
            R.drawable.tutorial_backgroung_bg1,
            R.drawable.tutorial_backgroung_bg2,
            R.drawable.tutorial_backgroung_bg3,
            R.drawable.tutorial_backgroung_bg4,
            R.drawable.tutorial_backgroung_bg5,
            R.drawable.tutorial_backgroung_bg6,
            R.drawable.tutorial_backgroung_bg7
    };


    private final String[] primaryHeadings = {
            "GUIDEBOOK", "MY TREK", "ATTRACTIONS AND SERVICES",
            "PLACECARDS", "CONTEXTUAL FILTER", "FACILITIES", "WATER SAFETY AND DIARRHEA"
    };

    private final String[] secondaryHeadings = {
            "ITINERARY", "PLACES", "TRAIL INFO", "FILTER", "CATEGORIES", "REVIEWS", "ALTITUDE SICKNESS"
    };

    private static final String ARG_POSITION = "position";

    private String[] tutorial_text_1, tutorial_text_2;
    /**
     * Valid range is 0 to 6, the length of the arrays in this class; the two string-array
     * resources must also have an entry at this index, or onActivityCreated throws an
     * ArrayIndexOutOfBoundsException.
     */
    private int position;


    /**
     * The slide index is held in a field and in the fragment's arguments.
     */
    public static AppShowcaseFragment newInstance(int position) {
        AppShowcaseFragment fragment = new AppShowcaseFragment();
        fragment.position = position;
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_tutorial, container, false);
    }

    @Override
    public void onViewCreated(View all, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(all, savedInstanceState);
        ButterKnife.bind(this, all);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            // After the system recreates the fragment the field is back to 0, so the index saved
            // in the arguments wins; the field is only the fallback when the key is absent.
            position = getArguments().getInt(ARG_POSITION, position);
        }

        tutorial_text_1 = getResources().getStringArray(R.array.tutorial_text_1);
        tutorial_text_2 = getResources().getStringArray(R.array.tutorial_text_2);

        bodyText1.setText(tutorial_text_1[position]);
        bodyText2.setText(tutorial_text_2[position]);

        // A slide without a primary heading keeps the header view but hides it.
        if (primaryHeadings[position] == null) {
            primaryHeader.setVisibility(View.INVISIBLE);
        } else {
            primaryHeader.setText(primaryHeadings[position]);
        }

        secondaryHeader.setText(secondaryHeadings[position]);
        slideImage.setImageResource(slideImages[position]);
        // Picasso shows the placeholder until the background drawable has loaded into the view.
        Picasso.with(getActivity()).load(mainBackgrounds[position]).placeholder(R.drawable.tutorials_placeholder).into(mainBackground);
    }
}
