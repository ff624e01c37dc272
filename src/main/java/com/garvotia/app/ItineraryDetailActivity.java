/*
 * Shows the itineraries passed in the launching intent as swipeable pages, one
 * DetailItineraryFragment per page, starting at the requested position. itineraryPager must
 * already be bound when initObjects runs, because initObjects reads the list, installs
 * ItineraryPagerAdapter on the pager and keeps the action bar subtitle and an analytics view
 * report in step with the selected page. When updateDataReferenceForFragment reports a changed
 * itinerary, the static newItinerarySelection flag is raised and the other live fragments are
 * refreshed. Back or up navigation then returns RESULT_OK. onItinerarySelected also offers a
 * snackbar whose action finishes with RESULT_OK directly.
 */
package com.garvotia.app;

import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.garvotia.app.adapters.BasePagingAdapter;
import com.garvotia.app.fragments.DetailItineraryFragment;
import com.garvotia.app.pojo.ItineraryData;
import com.garvotia.app.utils.AppAnalytics;
import com.garvotia.app.utils.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ItineraryDetailActivity extends BaseActivity {

  private ItineraryPagerAdapter adapter;
  private Snackbar selectionSnackbar;
  /**
   * Read from the "item_list" extra. The subtitle, the page listener and the adapter's refresh all
   * index into this same list by page position.
   */
  private List<ItineraryData> itemList;
  private int initialPosition;



  /**
   * Cleared when the screen opens. The adapter sets it to true when a fragment's itinerary changes,
   * and back or up navigation then reports RESULT_OK.
   */
  static boolean newItinerarySelection = false;

  @BindView(R.id.item_pager) ViewPager itineraryPager;

  @Override public void initObjects() {
    // The field is static, so it outlives any one instance of this screen. Resetting it here keeps
    // an earlier visit's selection from turning this visit's result into RESULT_OK.
    newItinerarySelection = false;
    itemList = (List<ItineraryData>) getIntent().
        getSerializableExtra("item_list");
    // Defaults to 0. A position outside itemList, or a missing "item_list" extra, makes the
    // itemList.get call on the next lines throw.
    initialPosition = getIntent().getIntExtra("item_position", 0);
    getSupportActionBar().setTitle(R.string.ab_title_itinerary);
    getSupportActionBar().setSubtitle(itemList.get(initialPosition).getName());
    adapter = new ItineraryPagerAdapter(getSupportFragmentManager(), itemList);
    itineraryPager.setAdapter(adapter);
    itineraryPager.setCurrentItem(initialPosition);
    // The listener is added after setCurrentItem, so the starting page takes its subtitle from the
    // line above and is not reported to analytics here. Only later page changes are reported.
    itineraryPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        getSupportActionBar().setSubtitle(itemList.get(position).getName());
        new AppAnalytics(getAnalytics()).reportItineraryView(itemList.get(position).getName(),
            itemList.get(position).getId());
      }
    });
  }

  public void onItinerarySelected() {
    // A snackbar still on screen from an earlier selection is dismissed before the new one is
    // built, so only the latest message is shown.
    if (selectionSnackbar != null) {
      if (selectionSnackbar.isShown()) {
        selectionSnackbar.dismiss();
      }
    }
    selectionSnackbar = Snackbar.make(itineraryPager, R.string.itinerary_selection_message, Snackbar.LENGTH_LONG)
        .setAction(R.string.action_go, new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Finishing through this action returns RESULT_OK even when newItinerarySelection is
          // false.
          setResult(RESULT_OK);
          ItineraryDetailActivity.this.finish();
        }
      });
    selectionSnackbar.show();
  }

  public List<ItineraryData> getItemList() {
    return itemList;
  }

  public ItineraryPagerAdapter getAdapter() {
    return adapter;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // This runs for every menu item, not only up, so any item press records RESULT_OK once a new
    // selection exists. The result is set before the call to super.
    if (newItinerarySelection) {
      setResult(RESULT_OK);
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onBackPressed() {
    // setResult must come before super.onBackPressed, whose default behaviour finishes the
    // activity, so that the result is delivered with it.
    if (newItinerarySelection) {
      setResult(RESULT_OK);
    }
    super.onBackPressed();
  }

  @Override public int activityLayout() {
    return R.layout.activity_item_paging;
  }

  @Override public boolean hasUpNavigation() {
    return true;
  }

  /**
   * An inner class, so it reads the activity's itemList and the static flag directly rather than
   * holding its own copies.
   */
  public class ItineraryPagerAdapter extends BasePagingAdapter<List<ItineraryData>> {

    private static final String TAG = "ItineraryPagerAdapter";

    /**
     * Holds one switcher-style tag for each page instantiated so far, with no duplicates.
     */
    private List<String> fragmentTags;
    private FragmentManager fm;

    public ItineraryPagerAdapter(FragmentManager fm, List<ItineraryData> items) {
      super(fm, items);
      this.fm = fm;
      fragmentTags = new ArrayList<>();
    }

    @Override public Fragment initFragment(int position) {
      // Each page's fragment gets its data item and its position. updateDataReferenceForFragment
      // later uses that position to tell the fragments apart.
      return DetailItineraryFragment.newInstance(getData().get(position), position);
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
      long itemId = getItemId(position);
      // Example: a container id of 7 and an item id of 2 give the tag "android:switcher:7:2". The
      // contains check keeps each tag once when a page is instantiated again.
      if (!fragmentTags.contains(cheatTagMaker(container.getId(), itemId))) {
        fragmentTags.add(cheatTagMaker(container.getId(), itemId));
      }
      return super.instantiateItem(container, position);
    }

    public void updateDataReferenceForFragment(DetailItineraryFragment fragment) {
      // The flag is raised before the loop, so it stays set even when the manager holds no other
      // fragments or getFragments returns null.
      newItinerarySelection = true;
      if (fm.getFragments() != null) {
        for (Fragment fragmentTemp : fm.getFragments()) {
          if (fragmentTemp instanceof DetailItineraryFragment) {
            DetailItineraryFragment currentFragment = (DetailItineraryFragment) fragmentTemp;
            // The fragment that reported the change is skipped. Each other live page gets the list
            // entry at its own position: with pages 0, 1 and 2 live and page 1 changed, page 0
            // gets itemList.get(0) and page 2 gets itemList.get(2).
            if (fragment.getFragmentPosition() != currentFragment.getFragmentPosition()) {
              currentFragment.updateItineraryReference(itemList.get(currentFragment.getFragmentPosition()));
            }
          }
        }
      }
    }

    private String cheatTagMaker(int parentId, long fragmentId) {
      return "android:switcher:" + parentId + ":" + fragmentId;
    }
  }
}
