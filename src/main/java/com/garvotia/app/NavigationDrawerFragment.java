package com.garvotia.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

/**
 * The main screen's navigation drawer: a NavigationView over the drawer menu, whose header shows
 * the region. Selections go to the activity's OnNavigationItemSelectedListener; the screen opens
 * on Places.
 */
public class NavigationDrawerFragment extends Fragment {

    private static final String STATE_SELECTED_ITEM = "navigation-drawer-selected-item";

    public NavigationView navigationView;

    private DrawerLayout mDrawerLayout;
    private View mFragmentContainerView;
    private int mCurrentSelectedId = R.id.nav_places;
    private boolean mFromSavedInstanceState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCurrentSelectedId = savedInstanceState.getInt(STATE_SELECTED_ITEM, R.id.nav_places);
            mFromSavedInstanceState = true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        navigationView = (NavigationView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        return navigationView;
    }

    /**
     * Joins the drawer to the activity: the toolbar's drawer toggle, the item selections, and the
     * first screen (Places), unless the activity is being restored with its screen.
     *
     * @param fragmentId   the id of this fragment's view in the activity's layout
     * @param drawerLayout the activity's DrawerLayout
     * @param toolbar      the activity's toolbar, or null
     */
    public void setUpNavigationView(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        ActionBarDrawerToggle drawerToggle = toolbar != null
                ? new ActionBarDrawerToggle(getActivity(), mDrawerLayout, toolbar,
                        R.string.navigation_drawer_open, R.string.navigation_drawer_close)
                : new ActionBarDrawerToggle(getActivity(), mDrawerLayout,
                        R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        NavigationView.OnNavigationItemSelectedListener listener =
                (NavigationView.OnNavigationItemSelectedListener) getActivity();
        navigationView.setNavigationItemSelectedListener(listener);

        if (mFromSavedInstanceState) {
            navigationView.setCheckedItem(mCurrentSelectedId);
        } else {
            listener.onNavigationItemSelected(getNavigationViewMenu().findItem(R.id.nav_places));
        }
    }

    /**
     * Marks the item as the current screen and closes the drawer.
     */
    public void selectListItem(int itemId) {
        mCurrentSelectedId = itemId;
        if (navigationView != null) {
            navigationView.setCheckedItem(itemId);
        }
        if (mDrawerLayout != null && mFragmentContainerView != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
    }

    public Menu getNavigationViewMenu() {
        return navigationView.getMenu();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_ITEM, mCurrentSelectedId);
    }
}
