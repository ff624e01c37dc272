/*
 * Runs the app-wide search screen: a query submitted in the action-bar SearchView is passed to a
 * GlobalSearchLoader, and its results fill a ListView through a SearchResultAdapter. Each submit
 * destroys any running loader with id 0 and starts a new one, whose creation shows the progress
 * bar. onLoadFinished destroys that loader, swaps the results into the adapter and hides the
 * progress bar. Clearing the query hides the list and shows searchParent instead. Tapping a result
 * opens a detail activity chosen by the result's type string and passes it that result's data.
 */
package com.garvotia.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.garvotia.app.adapters.SearchResultAdapter;
import com.garvotia.app.asyncloader.GlobalSearchLoader;
import com.garvotia.app.asyncloader.helper.LoaderInterface;
import com.garvotia.app.pojo.BaseGuideSafety;
import com.garvotia.app.pojo.BaseLodgeData;
import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.pojo.fts.helper.ContextBuilder;
import com.garvotia.app.pojo.fts.retrieval.AttractionsResult;
import com.garvotia.app.pojo.fts.retrieval.BaseGuideResult;
import com.garvotia.app.pojo.fts.retrieval.BaseResult;
import com.garvotia.app.pojo.fts.retrieval.CardResult;
import com.garvotia.app.pojo.fts.retrieval.ItineraryResult;
import com.garvotia.app.pojo.fts.retrieval.LodgesResult;
import com.garvotia.app.pojo.fts.retrieval.PlaceResult;
import com.garvotia.app.pojo.fts.retrieval.TrailResult;
import com.garvotia.app.utils.BaseActivity;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own SearchView query listener and as the callback for the single search loader,
 * which always uses id 0.
 */
public class SearchActivity extends BaseActivity implements SearchView.OnQueryTextListener, LoaderManager.LoaderCallbacks<LoaderInterface>{

    private static final String TAG = "SearchActivity";

    @BindView(R.id.search_result_list)
    ListView resultList;

    @BindView(R.id.search_progress)
    ProgressBar searchProgress;

    @BindView(R.id.empty_view)
    View emptyView;

    @BindView(R.id.search_parent)
    View searchParent;

    /**
     * Holds the latest result list; it is replaced with a new list rather than cleared, so the
     * adapter is always given a fresh list.
     */
    List<BaseResult> dataList = new ArrayList<>();
    SearchResultAdapter adapter;
    /**
     * Becomes true the first time the search item expands and never goes back to false; collapsing
     * only closes the screen once it is set.
     */
    boolean isActionViewLoaded;

    /**
     * Null when the launching intent carries no "context_builder" extra; it is passed unchanged to
     * every GlobalSearchLoader.
     */
    private ContextBuilder contextBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Read before setupListViewOnClick, and kept for the life of the activity because each new
        // loader needs it.
        contextBuilder = (ContextBuilder) getIntent().getSerializableExtra("context_builder");
        // resultList is dereferenced inside, so it must already be non-null once super.onCreate
        // returns.
        setupListViewOnClick();
    }

    @Override
    public int activityLayout() {
        return R.layout.activity_search;
    }

    @Override
    public boolean hasUpNavigation() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);

        //handling search menu events
        MenuItem item = menu.findItem(R.id.global_search);
        // Tracks whether the search field has been opened, so that a later collapse can close the
        // whole screen.
        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                if (!isActionViewLoaded) {
                    isActionViewLoaded = true;
                }
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                // Collapsing the search field after it has been expanded ends the activity instead
                // of leaving an empty search screen.
                if (isActionViewLoaded) {
                    finish();
                }
                // Returning false suppresses the collapse itself; the screen is already finishing.
                return false;
            }
        });

        SearchView searchView = (SearchView) menu.findItem(R.id.global_search).getActionView();
        searchView.setQueryHint("Search app ...");

        //remove expand
        ImageView magImage = (ImageView) searchView.findViewById(R.id.search_mag_icon);
        // Hiding the magnifier alone could still leave its space, so its layout size is also set
        // to zero width and height.
        magImage.setVisibility(View.GONE);
        magImage.setLayoutParams(new LinearLayout.LayoutParams(0, 0));

        //remove underline
        searchView.findViewById(R.id.search_plate)
                .setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // Keeps the query field expanded at all times instead of showing only an icon until it is
        // tapped.
        searchView.setIconifiedByDefault(false);

        searchView.setOnQueryTextListener(this);

        // Focus goes to the field, but the keyboard is then hidden with HIDE_IMPLICIT_ONLY, so it
        // stays down unless the user opened it explicitly.
        searchView.requestFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchView.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);

        return true;
    }

    /**
     * fired when the search action is submitted by clicking the search button or enter
     *
     * @param searchText search text
     * @return false.
     */
    @Override
    public boolean onQueryTextSubmit(String searchText) {
        if (!searchText.isEmpty()) {

            //cancel previous search if any running
            cancelRunningLoaderIfAny();

            // initLoader with an id that already has a loader reuses that loader and ignores the
            // new bundle, so the old loader is destroyed first to make the new query take effect.
            Logger.e(TAG, "query text is not empty ---> creating searchLoader");
            //create bundle with search text
            Bundle searchBundle = new Bundle();
            searchBundle.putString("QUERY", searchText);

            //start loading data
            getSupportLoaderManager().initLoader(0, searchBundle, this);
        } else {
            Logger.e(TAG, "query text is empty ---> setting empty data set for adapter");
            //if text is empty display a blank list view until a valid text is found
            cancelRunningLoaderIfAny();
            // An empty submit stops any search in progress and shows an empty list.
            dataList = new ArrayList<>();
            if (adapter != null) {
                adapter.setDataList(dataList);
            }
        }

        // Once an adapter exists, a submit hides searchParent when it is showing or when there are
        // no results; before the first results arrive it is left as is.
        if (adapter != null && (searchParent.getVisibility() == View.VISIBLE || adapter.getDataList().isEmpty())) {
            searchParent.setVisibility(View.GONE);
        }

        // Returning false lets the SearchView carry out its own default submit handling as well.
        return false;
    }

    /**
     * Shows either the progress bar or the result list, never both: INVISIBLE shows the list,
     * while VISIBLE or GONE hides it. For example, setProgressVisibility(View.VISIBLE) when a load
     * starts hides the list, and INVISIBLE after the results arrive shows it again. searchParent
     * is hidden in both cases.
     */
    public void setProgressVisibility(int visibility) {
        searchProgress.setVisibility(visibility);
        if (visibility == View.INVISIBLE) {
            resultList.setVisibility(View.VISIBLE);
        } else {
            resultList.setVisibility(View.INVISIBLE);
        }

        if(searchParent.getVisibility() == View.VISIBLE) {
            searchParent.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onQueryTextChange(String searchText) {
        // Only a cleared query changes the views; non-empty edits wait for a submit before
        // anything is searched.
        if (searchText.isEmpty()) {
            resultList.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.GONE);

            searchParent.setVisibility(View.VISIBLE);
        }
        // Returning false leaves the SearchView's own handling of the text change in place.
        return false;
    }

    /**
     * Does nothing when no loader is running. A finished loader has already been destroyed in
     * onLoadFinished, so no loader with id 0 is left to be reused.
     */
    public void cancelRunningLoaderIfAny() {
        Logger.e(TAG, "cancelRunningLoaderIfAny called ---> canceling any running loaders");
        if (getSupportLoaderManager().hasRunningLoaders()) {
            //Get the search loader and check it
            Loader searchLoader = getSupportLoaderManager().getLoader(0);
            if (searchLoader != null) {

                //cancelLoader search process
                Logger.e(TAG, "cancelRunningLoaderIfAny ---> canceling searchLoader");
                getSupportLoaderManager().destroyLoader(0);
            }
        }
    }

    @Override
    public Loader<LoaderInterface> onCreateLoader(int i, Bundle bundle) {
        // Only id 0 is ever requested in this class; any other id yields no loader.
        if (i == 0) {
            Logger.e(TAG, "onCreateLoader called --->"
                            + " query : " + bundle.getString("QUERY")
            );

            // The query comes from the "QUERY" entry of the bundle built in onQueryTextSubmit.
            GlobalSearchLoader loader = new GlobalSearchLoader(getApplicationContext(), getRegionItem()
                    , bundle.getString("QUERY")
                    , contextBuilder
            );
            // Starts loading at once, and the progress bar hides the current list until
            // onLoadFinished runs.
            loader.forceLoad();
            setProgressVisibility(View.VISIBLE);

            return loader;
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<LoaderInterface> loader, final LoaderInterface data) {
        // A null result changes no views. Otherwise the loader is destroyed right away so the next
        // submit builds a new one.
        if (data != null) {

            //destroy loader
            getSupportLoaderManager().destroyLoader(loader.getId());

            //get the loader
            GlobalSearchLoader globalSearchLoader = (GlobalSearchLoader) data.getLoader();
            Logger.e(TAG, "onLoadFinished called --->"
                            + " result for query string: "
                            + globalSearchLoader.getSearchText()
            );

            // The results are read from the loader reached through the data, not from the data
            // object itself.
            dataList = globalSearchLoader.getDataList();
            Utilities.getMainThread()
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            // The first result set creates the adapter and attaches the empty
                            // view. From then on ListView shows emptyView by itself whenever the
                            // adapter has no items.
                            if (adapter == null) {
                                adapter = new SearchResultAdapter(getApplicationContext(),
                                        dataList
                                );
                                resultList.setAdapter(adapter);
                                resultList.setEmptyView(emptyView);
                            } else {
                                adapter.setDataList(dataList);
                            }
                            // Runs only after the adapter holds the new list, so the list becomes
                            // visible with the new results already in it.
                            setProgressVisibility(View.INVISIBLE);
                        }
                    });
        }
    }

    /**
     * Nothing to release here, since the adapter keeps its own list and loaders are destroyed in
     * onLoadFinished.
     */
    @Override
    public void onLoaderReset(Loader<LoaderInterface> loader) {

    }

    /**
     * Sends each tapped result to its detail screen, based on its type.
     */
    public void setupListViewOnClick() {
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                BaseResult baseResult = (BaseResult) adapterView.getItemAtPosition(i);
                // The type string must equal a case label exactly, such as "trail | trails"; a
                // variant such as "trail" on its own falls through to the default branch.
                switch (baseResult.getType()) {
                    case "trail | trails":
                        Logger.e(TAG, "*** type trail fts.");
                        TrailResult trailResult = (TrailResult) baseResult;

                        Intent intent = getBundledIntent(TrailResultActivity.class);
                        intent.putExtra("result_trail", trailResult);
                        startActivity(intent);
                        break;
                    // The lodge screen receives a one-item list holding the mapped lodge data,
                    // plus a PlaceData built only from the parent id and name.
                    case "lodge | stay eat | lodges":
                        Logger.e(TAG, "*** type lodge fts.");
                        LodgesResult lodgesResult = (LodgesResult) baseResult;

                        Intent lodgeIntent = getBundledIntent(LodgeDetailActivity.class);
                        List<BaseLodgeData> lodgeList = new ArrayList<BaseLodgeData>();
                        lodgeList.add(BaseLodgeData.mapLodgeData(lodgesResult.getLodgeData()));
                        lodgeIntent.putExtra("key-lodge-data", (java.io.Serializable) lodgeList);
                        // the review form names the lodge's place
                        PlaceData lodgePlace = new PlaceData();
                        lodgePlace.setId(lodgesResult.getParentId());
                        lodgePlace.setName(lodgesResult.getParentName());
                        lodgeIntent.putExtra("key-place-data", lodgePlace);
                        startActivity(lodgeIntent);
                        break;
                    case "itinerary | itineraries":
                        Logger.e(TAG, "*** type itinerary fts.");
                        ItineraryResult itineraryResult = (ItineraryResult) baseResult;

                        Intent itineraryIntent = getBundledIntent(ItineraryDetailActivity.class);
                        List itineraryList = new ArrayList<>();
                        itineraryList.add(itineraryResult.getItineraryData());
                        itineraryIntent.putExtra("item_list", (java.io.Serializable) itineraryList);
                        startActivity(itineraryIntent);
                        break;
                    // Place cards and side trips both open CardResultActivity with "result_card";
                    // only place cards also set "is_placecard" to true.
                    case "placecard | place cards | place card":
                        Logger.e(TAG, "*** type placecard fts.");
                        CardResult cardResult = (CardResult) baseResult;

                        Intent cardIntent = getBundledIntent(CardResultActivity.class);
                        cardIntent.putExtra("result_card", cardResult.getCardData());
                        cardIntent.putExtra("is_placecard", true);
                        startActivity(cardIntent);
                        break;
                    case "sidetrip | side trip | side trips | side-trip":
                        Logger.e(TAG, "*** type sidetrip fts.");
                        CardResult sideResult = (CardResult) baseResult;

                        Intent sideTripIntent = getBundledIntent(CardResultActivity.class);
                        sideTripIntent.putExtra("result_card", sideResult.getCardData());
                        startActivity(sideTripIntent);
                        break;
                    // Both "services | service" and "place | places" carry a PlaceResult and open
                    // the same place details screen.
                    case "services | service":
                    case "place | places":
                        Logger.e(TAG, "*** type services/place fts.");
                        PlaceResult placeResult = (PlaceResult) baseResult;

                        Intent placeIntent = getBundledIntent(PlaceDetailsActivity.class);
                        placeIntent.putExtra("item_list", (java.io.Serializable) placeResult.getDataList());

                        placeIntent.putExtra("key-place-data", placeResult.getPlaceData());

                        Logger.e("PLACE_DEBUG", "call to selected place");
                        Logger.e("PLACE_DEBUG", "selection: " + placeResult.getPlaceData().getName());
                        Logger.e("PLACE_DEBUG", "has sidetrip: " + placeResult.getPlaceData().hasSideTrip());

                        startActivity(placeIntent);
                        break;
                    // The attraction screen, like the itinerary and lodge screens, is given a
                    // one-item list instead of a single object.
                    case "attraction | attractions":
                        AttractionsResult attrResult = (AttractionsResult) baseResult;
                        attrResult.getAttractionsData();

                        Intent attractionIntent = getBundledIntent(AttractionDetailActivity.class);
                        List attrListData = new ArrayList<>();
                        attrListData.add(attrResult.getAttractionsData());
                        attractionIntent.putExtra("attr_content", (java.io.Serializable) attrListData);
                        startActivity(attractionIntent);
                        break;
                    // Any type string not matched above is handled as a guide or safety result.
                    default:
                        Logger.e(TAG, "*** type guidebook/safety fts.");
                        BaseGuideResult baseGuideResult = (BaseGuideResult) baseResult;

                        // A guide result without text data opens nothing and shows a toast
                        // instead.
                        if (baseGuideResult.getTextData() == null) {
                            Toast.makeText(getApplicationContext(), "Sorry, an internal error occurred", Toast.LENGTH_LONG).show();
                        } else {

                            BaseGuideSafety safety = baseGuideResult.getConvertedResult();
                            List<BaseGuideSafety> safetyList = new ArrayList<>();
                            safetyList.add(safety);

                            Intent guideIntent = getBundledIntent(GuidebookSafetyDetailActivity.class);
                            guideIntent.putExtra("key_guidebook_safety", (java.io.Serializable) safetyList);
                            startActivity(guideIntent);
                        }
                        break;
                }

            }
        });
    }
}
