/*
 * Shows a mountain photo with pins and, once the image is ready, scales it to the view's height,
 * centred on the first pin. The data comes from the field set in newInstance or, after recreation,
 * from the arguments. onActivityCreated loads the photo from the region's file folder, parses each
 * metadata coordinate into pinList and hands the metadata to the PinView. The PinView's
 * onImageReady callback then reads pinList. onActivityCreated must run before that callback, since
 * it registers the callback and creates pinList.
 */
package com.garvotia.app.fragments;

import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.garvotia.app.MountainFinderActivity;
import com.garvotia.app.R;
import com.garvotia.app.pojo.MountainFinderData;
import com.garvotia.app.pojo.MountainMetadata;
import com.garvotia.app.utils.BaseFragment;
import com.garvotia.app.utils.PinView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentMountainFinder extends BaseFragment<MountainFinderActivity> implements PinView.PinViewCallback
{
    @BindView(R.id.pinView)
    PinView mountainImage;

    private static final String ARG_MOUNTAIN_FINDER = "mountain_finder";

    private MountainFinderData mountainFinder;

    //# list of pin points
    List<PointF> pinList;

    public static FragmentMountainFinder newInstance(MountainFinderData mountain)
    {
        final FragmentMountainFinder instance = new FragmentMountainFinder();
        instance.mountainFinder = mountain;
        Bundle args = new Bundle();
        // Also stored in the arguments, which survive recreation while the field does not.
        args.putSerializable(ARG_MOUNTAIN_FINDER, mountain);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // A fragment the system recreates has only its arguments.
        if (mountainFinder == null) mountainFinder = (MountainFinderData) getArguments().getSerializable(ARG_MOUNTAIN_FINDER);
        mountainImage.setCallback(this);
        pinList = new ArrayList<>();
        // The path joins the region's fileReference and the photo name with File.separator.
        mountainImage.setImageFile(getBaseActivity().getRegionItem().fileReference + File.separator + mountainFinder.getPhoto());
        for(MountainMetadata metadata : mountainFinder.getMetadataList())
        {
            // Coordinates are "x,y" text: " 120.5, 340 " becomes PointF(120.5, 340). An entry
            // without a comma, or with a part that is not a number, throws, is logged, and adds no
            // pin.
            String coordinate[] = metadata.getCoordinate().split(",");
            try
            {
                String x = coordinate[0].trim();
                String y = coordinate[1].trim();
                pinList.add(new PointF(Float.parseFloat(x),Float.parseFloat(y)));
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                e.printStackTrace();
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        mountainImage.setPinDataList(mountainFinder.getMetadataList());
        // Zoom is switched off for the user; the scale is set only in onImageReady.
        mountainImage.setZoomEnabled(false);
    }

    @Override
    public int fragmentLayout()
    {
        return R.layout.fragment_mountain_img;
    }

    @Override
    public void onImageReady()
    {
        // This scale makes the source image's height match the view: a view 800 px tall over a
        // 2000 px source gives 0.4.
        final float scroll = (float) mountainImage.getHeight() / (float) mountainImage.getSHeight();

        getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // With no parsed pins, the image keeps whatever scale the PinView gives it.
                if(pinList.size()>0)
                {
                    mountainImage.setScaleAndCenter(scroll, pinList.get(0));
                }

            }
        });
    }
}
