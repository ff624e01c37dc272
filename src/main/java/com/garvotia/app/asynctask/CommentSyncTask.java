/*
 * Uploads a list of comments to the server one at a time and passes the parsed server replies to a
 * callback on the main thread. The constructor builds a Retrofit RestAdapter for the build's base
 * URL once. doInBackground creates the CommentSyncAPI per comment, posts the comment with the
 * region's flavor, and decodes each raw response body with Gson. Replies are kept in input order,
 * and any failure aborts the whole batch with a null result.
 */
package com.garvotia.app.asynctask;

import com.garvotia.app.BuildConfig;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.api.requests.CommentSyncAPI;
import com.garvotia.app.pojo.CommentData;
import com.garvotia.app.pojo.CommentSyncResponse;
import com.garvotia.app.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Async task to sync comments
 *
 */
public class CommentSyncTask extends AsyncTask<List<CommentData>, Void, List<CommentSyncResponse>> {

    private static final String TAG = "CommentSyncTask";

    RestAdapter restAdapter;
    CommentCallback mCallback;
    Context context;
    RegionListingActivity.RegionItem regionItem;

    public CommentSyncTask(Context c, RegionListingActivity.RegionItem region, CommentCallback cb){
        context = c;
        regionItem = region;
        mCallback = cb;

        restAdapter = new RestAdapter.Builder()
                .setEndpoint(BuildConfig.BASE_URL)
                .build();
    }


    @Override
    protected List<CommentSyncResponse> doInBackground(List<CommentData>... params) {

        Logger.e("CommentDebug", ">>> " + CommentSyncResponse.class + " - doInBackground()");

        // Only the first list argument is synced; any further lists passed to execute are ignored.
        List<CommentData> commentDataList = params[0];
        List<CommentSyncResponse> res = new ArrayList<CommentSyncResponse>();
        Gson gson = new Gson();

        for (CommentData data : commentDataList) {

            Logger.e("CommentDebug", "syncing comment for id: " + data.getId());

            Logger.e("CommentDebug", "syncing comment for lodge: " + data.getLodgeId());

            try {
                CommentSyncAPI api = restAdapter.create(CommentSyncAPI.class);

                try {
                    Response response_ = api.syncComment(regionItem.flavor, data);

                    // The body is read as raw bytes and decoded with the platform default charset;
                    // a body of another type fails the cast and lands in the outer catch.
                    String json = new String(((TypedByteArray) response_.getBody()).getBytes());
                    CommentSyncResponse response = gson.fromJson(json, new TypeToken<CommentSyncResponse>() {
                    }.getType());

                    res.add(response);

                } catch (RetrofitError error) {
                    error.printStackTrace();
                    // Returning null drops every reply gathered so far: with three comments and a
                    // failing second one, the callback gets null, not the first reply.
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }

        return res;
    }

    @Override
    protected void onPostExecute(List<CommentSyncResponse> response) {
        super.onPostExecute(response);

        // The callback may be null, and when present it must handle a null list from a failed
        // batch.
        if(mCallback != null){
            mCallback.onResponse(response);
        }
    }


    public interface CommentCallback{
        void onResponse(List<CommentSyncResponse> response);
    }
}
