package com.garvotia.app.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.asynctask.CommentSyncTask;
import com.garvotia.app.asynctask.CommentUpdateTask;
import com.garvotia.app.asynctask.PendingSyncCommentFetchTask;
import com.garvotia.app.pojo.CommentData;
import com.garvotia.app.pojo.CommentSyncResponse;
import com.garvotia.app.preferences.Preferences;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.Utilities;

import java.util.List;

/**
 * Runs one upload pass as a chain: fetch pending comments, sync them, update local rows, then
 * stop.
 */
public class CommentSyncService extends Service implements CommentSyncTask.CommentCallback,
															PendingSyncCommentFetchTask.PendingSyncCallback,
															CommentUpdateTask.CommentUpdateCallback
{
	public static final String TAG = "CommentDebug";
	public static final String ACTION = "com.garvotia.honeyguide.comment.service.upload";
	public static final String KEY_COMMENT_SYNC_STATUS = "comment-sync-status";

	/**
	 * Set on each start and read by the later callbacks; a second start replaces it.
	 */
	private RegionListingActivity.RegionItem regionItem;


	@Override
	@Nullable
	// IBinder(); can return null only if you don't want to allow binding.
	public IBinder onBind(Intent arg0)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// The caller must supply "region-item"; the flavor below is read from it.
		regionItem = (RegionListingActivity.RegionItem) intent.getSerializableExtra("region-item");
		Logger.e(TAG, "");
		Logger.e(TAG, "onStartCommand()");
		Logger.e(TAG, ">>> region: " + regionItem);
		Logger.e(TAG, "");
		// The flavored database must be opened before the fetch task reads pending comments.
		Utilities.initFlavoredDatabase(getApplicationContext(), regionItem.flavor);
		new PendingSyncCommentFetchTask(getApplicationContext(), this).execute( );
		// START_REDELIVER_INTENT lets the system restart the service after it is killed, with the
		// same intent, so the region is read again.
		return START_REDELIVER_INTENT;
	}

	@Override
	public void onCommentDataInitialized(List<CommentData> commentList)
	{
		Logger.e(TAG, "");
		Logger.e(TAG, "onCommentDataInitialized: " + commentList.toString());
		Logger.e(TAG, "");
		new CommentSyncTask(getApplicationContext(), regionItem, this).execute(commentList);
	}

	@Override
	public void onResponse(List<CommentSyncResponse> result)
	{
		// Null when an upload failed: the comments stay pending for the next start.
		if (result == null) {
			stopSelf();
			return;
		}
		Logger.e(TAG, "");
		Logger.e("onResponse: " + result.toString());
		Logger.e(TAG, "");
		new CommentUpdateTask(getApplicationContext(), this).execute(result);
	}

	@Override
	public void onUpdateFinished(List<Integer> pendingItemCount)
	{
		Logger.e(TAG, "");
		Logger.e("onUpdateFinished: " + pendingItemCount.toString());
		Logger.e(TAG, "");

		// A -1 entry means comments are still pending; without it everything is uploaded
		if (!pendingItemCount.contains(-1)) {
			// No more comment to upload
			new Preferences(getApplicationContext()).updateCommentSyncStatus(regionItem, false);
			Logger.e(TAG, ">>> no pending comments!");

			// Tells ACTION listeners the region has no pending comments. The extra key matches
			// KEY_COMMENT_SYNC_STATUS.
			Intent broadcastIntent = new Intent(ACTION);
			broadcastIntent.putExtra("comment-sync-status", false);
			sendBroadcast(broadcastIntent);
		}
		// Stops whether or not comments remain; leftovers wait for the next start.
		stopSelf();
	}
}
