/*
 * Hosts the trek and place-list pages and routes location-permission answers to the trek page.
 * onActivityCreated wires a PlacesPagerAdapter, built on the child fragment manager, to the pager
 * and the tab bar, and opens on the place list. When the result for
 * FragmentTrek.REQUEST_LOCATION_PERMISSION arrives, the trek fragment is found through
 * getFragmentForPosition. It is then told either that both location permissions were granted, or
 * whether to show a rationale. adapter is set only in onActivityCreated, so the permission
 * callback depends on that having run.
 */
package com.garvotia.app.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.garvotia.app.MainActivity;
import com.garvotia.app.R;
import com.garvotia.app.pojo.fts.helper.ContextBuilder;
import com.garvotia.app.utils.BaseSearchFragment;
import com.garvotia.app.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Places screen : tab-layout with a view-pager holding [0] my trek , [1] place list
 */
public class FragmentPlace extends BaseSearchFragment<MainActivity>
{

    public static final String FRAGMENT_TAG = "place-fragment";
    private static final String TAG = "FragmentPlace";

    @Override
    public ContextBuilder contextBuilder()
    {
        return new ContextBuilder(ContextBuilder.FRAGMENT_PLACE_LISTING);
    }

    @BindView(R.id.layout_tab)
    TabLayout placeTab;

    @BindView(R.id.layout_pager)
    ViewPager viewPager;

    private PlacesPagerAdapter adapter;


    @Override
    public int fragmentLayout()
    {
        return R.layout.fragment_places;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The title is set only when the activity has an action bar.
        if (getBaseActivity().getSupportActionBar() != null)
        {
            getBaseActivity().getSupportActionBar().setTitle("Places");
        }

        // Uses the child fragment manager so the pages belong to this fragment, which lets
        // getFragmentForPosition find them in that manager's list.
        adapter = new PlacesPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        placeTab.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                Logger.e(TAG, "*selection page: " + position);
            }
        });
        // Opens on the Places page (index 1) rather than the first tab.
        viewPager.setCurrentItem(PlacesPagerAdapter.POSITION_PLACELIST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Logger.e(TAG, "*** call to FragmentPlace's callback");

        switch (requestCode)
        {
            // Only REQUEST_LOCATION_PERMISSION is handled. Other codes stop after
            // super.
            case FragmentTrek.REQUEST_LOCATION_PERMISSION:
            {

                // This flag is cleared once the first answer arrives; the rationale decision
                // below uses the value read before clearing.
                boolean initialAsking = getBaseActivity().getPreference().isInitialLocationPermissionAsking();
                if (initialAsking)
                {
                    //# the initial location permission request has been answered
                    getBaseActivity().getPreference().setInitialLocationPermissionAsking(false);
                }

                // If user interaction was interrupted, the permission request
                // is cancelled and you receive empty arrays.

                boolean displayRationale;
                // Each check is true when the app may explain the request; it is false if the
                // permission was never requested or further requests are blocked.
                boolean locationFine = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
                boolean locationCoarse = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION);

                // indexOf finds each permission's slot in grantResults; it is -1 when absent, as
                // with the empty arrays of an interrupted request.
                int posFineLocation = Arrays.asList(permissions).indexOf(Manifest.permission.ACCESS_FINE_LOCATION);
                int posCoarseLocation = Arrays.asList(permissions).indexOf(Manifest.permission.ACCESS_COARSE_LOCATION);
                int len = grantResults.length;

                for (int i = 0; i < len; i++)
                {
                    Logger.e(TAG, "grant result:: " + grantResults[i]);
                }

                // Counts as granted only if both entries exist and both are PERMISSION_GRANTED;
                // e.g. [FINE, COARSE] with results [0, -1] takes the denied branch.
                if (posFineLocation >= 0 && posCoarseLocation >= 0 && grantResults[posFineLocation] == PackageManager.PERMISSION_GRANTED && grantResults[posCoarseLocation] == PackageManager.PERMISSION_GRANTED)
                {

                    //perform operations specific to granting permission
                    FragmentTrek trekFragment = (FragmentTrek) adapter.getFragmentForPosition(PlacesPagerAdapter.POSITION_TREK);
                    // The cast holds because getFragmentForPosition returns either a FragmentTrek
                    // it found by type or one made by getItem for POSITION_TREK.
                    trekFragment.onLocationPermissionGranted();
                } else
                {
                    //# rationale is displayed unless the system won't show one and this isn't the initial request
                    if (locationCoarse || locationFine || initialAsking)
                    {
                        // After a first refusal the fine-location check is usually true, so a
                        // rationale is requested; it is false only when both checks are false and
                        // this is not the first answer.
                        displayRationale = true;
                    } else
                    {
                        displayRationale = false;
                    }

                    ((FragmentTrek) adapter.getFragmentForPosition(PlacesPagerAdapter.POSITION_TREK)).onLocationPermissionDenied(displayRationale);
                }

            }
        }
    }

    public ViewPager getViewPager()
    {
        return viewPager;
    }

    public PlacesPagerAdapter getAdapter()
    {
        return adapter;
    }

    /**
     * Inner class so getItem can hand FragmentPlace.this to the trek page.
     */
    public class PlacesPagerAdapter extends FragmentPagerAdapter
    {

        public static final int POSITION_TREK = 0;
        public static final int POSITION_PLACELIST = 1;
        /**
         * The same manager is passed to super and kept for the lookup in getFragmentForPosition.
         */
        private FragmentManager fm;
        private final int PAGER_SIZE = 2;
        /**
         * Tags of every position instantiated so far, each added only once.
         */
        private List<String> fragmentTags;

        public PlacesPagerAdapter(FragmentManager fm)
        {
            super(fm);
            this.fm = fm;
            fragmentTags = new ArrayList<>();
        }

        @Override
        public Fragment getItem(int position)
        {
            Logger.e(TAG, "*adapter::getItem(): " + position);
            switch (position)
            {
                case POSITION_TREK:
                    return FragmentTrek.newInstance(FragmentPlace.this);
                case POSITION_PLACELIST:
                    return new FragmentPlacelist();
                default:
                    // Any other position also yields a place list; getCount keeps the pager to
                    // positions 0 and 1.
                    return new FragmentPlacelist();
            }
        }

        /**
         * records the tag of every instantiated position before instantiating the item.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {

            //android places the fragments in viewpager with viewid : android : switcher : <container-id> : <position>
            long itemId = getItemId(position);
            // getItemId defaults to the position, so container id 100 and position 1 give
            // "android:switcher:100:1", the format FragmentPagerAdapter uses to tag its pages.
            String cheatTag = cheatTagMaker(container.getId(), itemId);
            if (!fragmentTags.contains(cheatTag))
            {
                fragmentTags.add(cheatTag);
            }

            // super reuses a fragment already tagged for this slot, or calls getItem and adds the
            // new one.
            return super.instantiateItem(container, position);
        }

        /**
         * return child fragment for required position. If fragment doesn't exist, a new one will be created.
         */
        public Fragment getFragmentForPosition(int position)
        {

            if (position == POSITION_TREK)
            {

                List<Fragment> fragments = fm.getFragments();
                // Returns the first FragmentTrek in the manager's list; instanceof is false for
                // null entries, so they are skipped.
                for (Fragment frag : fragments)
                {
                    if (frag instanceof FragmentTrek)
                    {
                        Logger.e(TAG, "*** returning existing fragment(trek)");
                        return frag;
                    }
                }

            }


            if (position == POSITION_PLACELIST)
            {

                List<Fragment> fragments = fm.getFragments();
                for (Fragment frag : fragments)
                {
                    if (frag instanceof FragmentPlacelist)
                    {
                        Logger.e(TAG, "*** returning existing fragment(placelist)");
                        return frag;
                    }
                }
            }

            Logger.e(TAG, "*** returning possibly new fragment for " + getPageTitle(position));


            // The fallback builds a fresh instance through getItem; this method does not add it to
            // the pager or to the fragment manager.
            return getItem(position);
        }

        /**
         * creates the unique cheat-tag for the specified position
         */
        private String cheatTagMaker(int parentId, long itemId)
        {
            return "android:switcher:" + parentId + ":" + itemId;
        }

        @Override
        public int getCount()
        {
            return PAGER_SIZE;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            switch (position)
            {
                case POSITION_TREK:
                    return "My Trek";
                case POSITION_PLACELIST:
                    return "Places";
            }
            // Unknown positions get the "Places" title, matching getItem's default.
            return "Places";
        }
    }
}
