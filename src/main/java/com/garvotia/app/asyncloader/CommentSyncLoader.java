/*
 * Posts one comment to the comment sync endpoint and parses the reply, running the call
 * synchronously on the loader's background thread. The raw body is read as bytes and converted to
 * a CommentSyncResponse with Gson. A RetrofitError sets hasError and leaves syncResponse null. The
 * caller checks isHasError before reading getSyncResponse; the response type is the one
 * CommentDatabaseEntryLoader accepts for marking a review as synced.
 */
package com.garvotia.app.asyncloader;

import com.garvotia.app.BuildConfig;
import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.api.requests.CommentSyncAPI;
import com.garvotia.app.asyncloader.helper.LoaderInterface;
import com.garvotia.app.pojo.CommentData;
import com.garvotia.app.pojo.CommentSyncResponse;
import com.garvotia.app.utils.Logger;

import java.lang.reflect.Type;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class CommentSyncLoader extends AsyncTaskLoader<LoaderInterface> implements LoaderInterface<CommentSyncLoader> {

    private RegionListingActivity.RegionItem regionItem;

    private RestAdapter restAdapter;

    private CommentSyncResponse syncResponse;

    private CommentData commentData;

    /**
     * Only ever set to true, so once a call has failed it stays true on this instance even if a
     * later load succeeds.
     */
    boolean hasError = false;

    public CommentSyncLoader(Context context, RegionListingActivity.RegionItem regionItem
            , CommentData commentData) {
        super(context);
        this.commentData = commentData;
        this.regionItem = regionItem;
        // Unlike ApiRequestLoader, no custom OkHttp client is set, so Retrofit's default client
        // and timeouts apply.
        restAdapter = new RestAdapter.Builder().setEndpoint(BuildConfig.BASE_URL).build();
    }

    @Override
    public LoaderInterface loadInBackground() {
        Logger.e("CommentDebug", ">>> " + CommentSyncLoader.class.getSimpleName() + " - loadInBackground()");
        CommentSyncAPI commentSyncAPI = restAdapter.create(CommentSyncAPI.class);
        try {
            // A synchronous call: it blocks until the server answers or Retrofit throws, which is
            // why it runs in loadInBackground.
            Response response = commentSyncAPI.syncComment(regionItem.flavor, commentData);
            Logger.e("CommentDebug", ">>> base url: " + response.getUrl());
            Gson gson = new Gson();
            // Only RetrofitError is caught; a body that is not a TypedByteArray, or JSON that Gson
            // cannot parse, leaves this method by exception.
            String json = new String(((TypedByteArray) response.getBody()).getBytes());
            Type type = new TypeToken<CommentSyncResponse>() {
            }.getType();
            syncResponse = gson.fromJson(json, type);
        } catch (RetrofitError e) {
            hasError = true;
        }
        return this;
    }

    public boolean isHasError() {
        return hasError;
    }

    public CommentSyncResponse getSyncResponse() {
        return syncResponse;
    }

    @Override
    public CommentSyncLoader getLoader() {
        return this;
    }
}
