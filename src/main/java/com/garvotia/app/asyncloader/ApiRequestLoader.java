/*
 * Sends one Retrofit request, chosen by the API key, for the region's flavor, and reports the
 * outcome later rather than as the value of the background load. loadInBackground builds the
 * matching service interface and starts an asynchronous call with a CustomCallback, then returns
 * at once. When Retrofit answers, the callback stores a RequestResult in the shared result field
 * and pushes this loader through deliverResult, so receivers read getResult() from the loader they
 * are handed. For LODGE_REVIEWS, a success also stores the current time in Preferences for that
 * region, and a later load passes a stored review date to the request.
 */
package com.garvotia.app.asyncloader;

import com.garvotia.app.BuildConfig;
import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.facebook.stetho.okhttp.StethoInterceptor;
import com.squareup.okhttp.OkHttpClient;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.api.requests.AttractionsAPI;
import com.garvotia.app.api.requests.ChecklistAPI;
import com.garvotia.app.api.requests.CitationAPI;
import com.garvotia.app.api.requests.GuidebookSafetyAPI;
import com.garvotia.app.api.requests.ItineraryAPI;
import com.garvotia.app.api.requests.PlacecardAPI;
import com.garvotia.app.api.requests.PlacecardRelationAPI;
import com.garvotia.app.api.requests.PlacesAPI;
import com.garvotia.app.api.requests.SidetripAPI;
import com.garvotia.app.api.requests.StayeatAPI;
import com.garvotia.app.api.requests.StayeatReviewAPI;
import com.garvotia.app.api.requests.TrailAPI;
import com.garvotia.app.asyncloader.helper.LoaderInterface;
import com.garvotia.app.asyncloader.helper.RequestResult;
import com.garvotia.app.preferences.Preferences;
import com.garvotia.app.utils.DateFunctions;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.Utilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

/**
 * This class handles all the network requests using retrofit
 */
public class ApiRequestLoader extends AsyncTaskLoader<LoaderInterface> implements LoaderInterface<ApiRequestLoader> {

    /**
     * Log tag shared by the outer class and by the callbacks created in CustomCallback.
     */
    private static final String TAG = "ApiRequestLoader";

    /**
     * Its flavor field is the first argument of every request, which selects the region on the
     * server side.
     */
    private RegionListingActivity.RegionItem regionItem;

    private RestAdapter restAdapter;

    /**
     * Stays null until a callback fires; each success or failure replaces it with the newest
     * outcome.
     */
    private RequestResult result;

    private RequestResult.API api;

    private Preferences preferences;

    /**
     * Field initializers run before the constructor body, so each loader instance gets one
     * timestamp at creation and reuses it for every request it sends, including reloads.
     */
    public String timestamp = DateFunctions.date2timeStamp(DateFunctions.currentDate());

    /**
     * Derived by Utilities from the timestamp above, so the pair must always be sent together;
     * every request passes both right after the flavor.
     */
    public String hash = Utilities.getHashForAPI(timestamp);

    /**
     * Builds the REST adapter once per loader; the key fixes which endpoint loadInBackground calls
     * for the whole life of the instance.
     */
    public ApiRequestLoader(Context context, RequestResult.API key, RegionListingActivity.RegionItem regionItem) {
        super(context);
        this.api = key;
        this.regionItem = regionItem;
        preferences = new Preferences(context);
        OkHttpClient okHttpClient = new OkHttpClient();

        // Added as a network interceptor so Stetho sees the requests and responses as they go over
        // the wire.
        okHttpClient.networkInterceptors().add(new StethoInterceptor());

        // Both limits are five minutes, so a slow server makes the callback wait that long before
        // failure is reported.
        okHttpClient.setConnectTimeout(5, TimeUnit.MINUTES);
        okHttpClient.setReadTimeout(5, TimeUnit.MINUTES);

        restAdapter = new RestAdapter.Builder()
                .setEndpoint(BuildConfig.BASE_URL)
                .setClient(new OkClient(okHttpClient))
                .build();
    }

    @Override
    public LoaderInterface loadInBackground() {
        Logger.e("NETWORK_DEBUG", "requesting api: " + api);
        // Each case follows the same pattern: create the interface, get a callback tagged with the
        // same key, start the call. A key with no case sends nothing and no result is ever
        // delivered.
        switch (api) {
            case PLACES:
                PlacesAPI placesAPI = restAdapter.create(PlacesAPI.class);
                Callback callback = new CustomCallback<>().getCallback(RequestResult.API.PLACES);
                placesAPI.getPlaces(regionItem.flavor, timestamp, hash, callback);
                break;
            case ITINERARY:
                ItineraryAPI itinaryAPI = restAdapter.create(ItineraryAPI.class);
                Callback callbackItin = new CustomCallback<>().getCallback(RequestResult.API.ITINERARY);
                itinaryAPI.getItineraries(regionItem.flavor, timestamp, hash, callbackItin);
                break;
            case CARDS:
                PlacecardAPI placecardAPI = restAdapter.create(PlacecardAPI.class);
                Callback callbackCards = new CustomCallback<>().getCallback(RequestResult.API.CARDS);
                placecardAPI.getPlaceCards(regionItem.flavor, timestamp, hash, callbackCards);
                break;
            case CARDS_RELATION:
                PlacecardRelationAPI placecardRelationAPI = restAdapter.create(PlacecardRelationAPI.class);
                Callback callbackCardsRelation = new CustomCallback<>().getCallback(RequestResult.API.CARDS_RELATION);
                placecardRelationAPI.getPlacecardRelations(regionItem.flavor, timestamp, hash, callbackCardsRelation);
                break;
            case SIDE_TRIPS:
                SidetripAPI sidetripAPI = restAdapter.create(SidetripAPI.class);
                Callback callbackSidetrips = new CustomCallback<>().getCallback(RequestResult.API.SIDE_TRIPS);
                sidetripAPI.getSideTrips(regionItem.flavor, timestamp, hash, callbackSidetrips);
                break;
            case LODGES:
                StayeatAPI stayeatAPI = restAdapter.create(StayeatAPI.class);
                Callback callbackStayeat = new CustomCallback<>().getCallback(RequestResult.API.LODGES);
                stayeatAPI.getStayeatLists(regionItem.flavor, timestamp, hash, callbackStayeat);
                break;
            case LODGE_REVIEWS:
                StayeatReviewAPI stayeatReviewAPI = restAdapter.create(StayeatReviewAPI.class);
                Callback callbackStayeatReview = new CustomCallback<>().getCallback(RequestResult.API.LODGE_REVIEWS);
                // With no stored date for the region, the four-argument call asks for the whole
                // review list; otherwise the overload with an extra date string is used.
                if (preferences.getReviewDBSuccessDate(regionItem) == null) {
                    stayeatReviewAPI.getStayeatReviewLists(regionItem.flavor, timestamp, hash, callbackStayeatReview);
                } else {
                    // Asks only for the reviews created since the last pull that stored its reviews.
                    String formattedDate = preferences.getReviewDBSuccessDate(regionItem);
                    Log.e(TAG, "loadInBackground: " + formattedDate);
                    stayeatReviewAPI.getStayeatReviewLists(regionItem.flavor, timestamp, hash, formattedDate, callbackStayeatReview);
                }
                break;
            case TRAILS:
                TrailAPI trailAPI = restAdapter.create(TrailAPI.class);
                Callback callbackTrails = new CustomCallback<>().getCallback(RequestResult.API.TRAILS);
                trailAPI.getTrails(regionItem.flavor, timestamp, hash, callbackTrails);
                break;
            case CITATION:
                CitationAPI citationAPI = restAdapter.create(CitationAPI.class);
                Callback callbackCitations = new CustomCallback<>().getCallback(RequestResult.API.CITATION);
                citationAPI.getCitations(regionItem.flavor, timestamp, hash, callbackCitations);
                break;
            case ATTRACTIONS:
                AttractionsAPI attractionsAPI = restAdapter.create(AttractionsAPI.class);
                Callback callbackAttraction = new CustomCallback<>().getCallback(RequestResult.API.ATTRACTIONS);
                attractionsAPI.getAttractions(regionItem.flavor, timestamp, hash, callbackAttraction);
                break;
            case CHECKLISTS:
                ChecklistAPI checklistAPI = restAdapter.create(ChecklistAPI.class);
                Callback callbackChecklist = new CustomCallback<>().getCallback(RequestResult.API.CHECKLISTS);
                checklistAPI.getChecklists(regionItem.flavor, timestamp, hash, callbackChecklist);
                break;
            case GUIDEBOOK_SAFETY:
                GuidebookSafetyAPI guidebookSafetyAPI = restAdapter.create(GuidebookSafetyAPI.class);
                Callback callbackGuidebookSafety = new CustomCallback<>().getCallback(RequestResult.API.GUIDEBOOK_SAFETY);
                guidebookSafetyAPI.getGuidebookSafety(regionItem.flavor, timestamp, hash, callbackGuidebookSafety);
                break;
            default:
                break;
        }
        // The framework hands this null to the loader callbacks once the method returns. Consumers
        // have to skip it and wait for the loader object delivered by CustomCallback.
        return null;
    }

    /**
     * Gives the stored outcome of the latest callback, or null if none has arrived yet.
     */
    public RequestResult<?> getResult() {
        return result;
    }

    @Override
    public ApiRequestLoader getLoader() {
        return this;
    }

    /**
     * Inner (non-static) class, so its callbacks can write result and reach preferences and
     * regionItem of the enclosing loader.
     */
    public class CustomCallback<R> {
        /**
         * The key is captured by the returned callback, which tags the RequestResult with it and
         * decides whether the review date is saved.
         */
        public Callback<R> getCallback(final RequestResult.API key) {
            return new Callback<R>() {

                @Override
                public void success(R r, Response response) {
                    Log.e("RequestLoader", "success: ");
                    if (key == RequestResult.API.LODGE_REVIEWS) {
                        Log.e(TAG, "loadInBackground: status" + response.getStatus());
                        Log.e(TAG, "loadInBackground: reason" + response.getReason());
                        // Locale.US keeps the digits and separators fixed whatever the device
                        // locale; the pattern uses 24-hour time, so 2 PM is written as 14.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                Locale.US);
                        String date = formatter.format(new Date());
                        // Only a successful LODGE_REVIEWS call records a date; failures leave the
                        // previous value, so the next load asks from the same point again.
                        preferences.setReviewApiSuccessDate(regionItem, date);
                        Log.e("RequestLoader", "success: " + date);
                    }
                    // The true flag marks the payload as the parsed response body; failure below
                    // uses false with the RetrofitError as payload.
                    result = new RequestResult<>(true, r, key);
                    deliverResult(getLoader());
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.e("api-error", "err: " + error.getKind());
                    result = new RequestResult<>(false, error, key);
                    deliverResult(getLoader());
                }
            };
        }
    }
}
