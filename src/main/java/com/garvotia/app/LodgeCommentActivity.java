/*
 * Collects a lodge review (three ratings, name, email, title and text), checks it, stores it
 * locally, then tries to upload it and returns a sync status to the caller. Submission runs as a
 * chain of loaders: LOADER_DB_UPDATE inserts the comment, its result starts LOADER_COMMENT_SYNC
 * when online, and a good sync response goes back through LOADER_DB_UPDATE. The chain finishes
 * with STATUS_SYNC_SUCCESSFUL, or with STATUS_SYNC_PENDING when offline or when the upload fails.
 * Alongside this, GET_ACCOUNTS and READ_CONTACTS handling decides whether the name and email
 * fields get suggestions from the profile and device accounts, or show checkboxes asking for
 * access.
 */
package com.garvotia.app;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import butterknife.OnClick;

import com.garvotia.app.asyncloader.CommentDatabaseEntryLoader;
import com.garvotia.app.asyncloader.CommentSyncLoader;
import com.garvotia.app.asyncloader.helper.LoaderInterface;
import com.garvotia.app.databinding.LodgeCommentBinding;
import com.garvotia.app.pojo.BaseLodgeData;
import com.garvotia.app.pojo.CommentData;
import com.garvotia.app.pojo.CommentSyncResponse;
import com.garvotia.app.pojo.LodgeComment;
import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.preferences.Preferences;
import com.garvotia.app.utils.AppAnalytics;
import com.garvotia.app.utils.BaseActivity;
import com.garvotia.app.utils.DateFunctions;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.Utilities;
import com.garvotia.app.utils.validators.EmailValidator;
import com.garvotia.app.utils.validators.NotEmptyValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LodgeCommentActivity extends BaseActivity
    implements LoaderManager.LoaderCallbacks<LoaderInterface>,
    CompoundButton.OnCheckedChangeListener {

  /**
   * This extra key and its two values make up the status bundle that is returned with RESULT_OK.
   */
  public static final String BUNDLE_SYNC_STATUS = "sync_status";
  public static final String STATUS_SYNC_PENDING = "sync_pending";
  public static final String STATUS_SYNC_SUCCESSFUL = "sync_successful";
  /**
   * Used by both the direct request and the checkbox request. onRequestPermissionsResult ignores
   * any other code.
   */
  public static int REQUEST_CONTACTS_PERMISSION = 20;
  /**
   * LOADER_DB_UPDATE serves both the first insert and the write-back of a sync response. The
   * bundle key tells onCreateLoader which of the two it is.
   */
  private final int LOADER_COMMENT_SYNC = 1;
  private final int LOADER_DB_UPDATE = 2;
  private static final String TAG = "LodgeCommentActivity";
  private LodgeCommentBinding binding;
  private BaseLodgeData data;
  private PlaceData placeData;
  private ProgressDialog dialog;

  /**
   * Handed to the binding. A message with what 0 carries a String that becomes the place name
   * text, and any other what value is ignored.
   */
  Handler handler = new Handler(Looper.getMainLooper()) {
    @Override public void handleMessage(Message msg) {
      if (msg.what == 0) {
        String name = (String) msg.obj;
        binding.placeName.setText(name);
      }
    }
  };

  private String BUNDLE_LODGE_COMMENT = "lodge_comment";
  private String BUNDLE_COMMENT_SYNC_RESPONSE = "comment_response";
  private String BUNDLE_COMMENT_DATA = "comment_data";

  @Override public ViewDataBinding initBinding() {
    // Inflated only once, and later calls return the same binding. The lodge and place extras are
    // read only here, so data and placeData stay null until this runs.
    if (binding == null) {
      binding = (LodgeCommentBinding) DataBindingUtil.inflate(getLayoutInflater(), activityLayout(), null, false);
      data = (BaseLodgeData) getIntent().getSerializableExtra("key-lodge-data");
      placeData = (PlaceData) getIntent().getSerializableExtra("key-place-data");
      binding.setItem(data);
      binding.setHandler(handler);
    }
    return binding;
  }

  /**
   * Set only when access is neither granted nor worth explaining. initPermissionRequest consumes
   * it.
   */
  private boolean shouldPromptForPermission = false;
  @Override public void initObjects() {
    addValidation();
    // There are three outcomes. If access is granted, the checkboxes are hidden and suggestions
    // are loaded. If a rationale should be shown, the checkbox primer appears. Otherwise the
    // checkboxes are hidden and access is requested directly below.
    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) ==
        PackageManager.PERMISSION_GRANTED) {
      binding.autocompleteEmail.setVisibility(View.GONE);
      binding.autocompleteUsername.setVisibility(View.GONE);
      setupUserNameAdapter();
      setupEmailAdapter();
    } else {
      if (shouldShowRequestPermissionRationale(Manifest.permission.GET_ACCOUNTS)) {
        setupPermissionPrimer();
      } else {
        binding.autocompleteEmail.setVisibility(View.GONE);
        binding.autocompleteUsername.setVisibility(View.GONE);
        shouldPromptForPermission = true;
      }
    }
    // Runs after the branch above, so a flag set there triggers exactly one request.
    initPermissionRequest();
  }

  public void initPermissionRequest() {
    if (shouldPromptForPermission) {
      requestPermissions(new String[] { Manifest.permission.GET_ACCOUNTS,
          Manifest.permission.READ_CONTACTS }, REQUEST_CONTACTS_PERMISSION);
      shouldPromptForPermission = false;
    }
  }

  private void setupPermissionPrimer() {
    // Both boxes are unchecked before the listener is attached, so resetting them does not fire a
    // request. A later tick by the user then does.
    binding.autocompleteUsername.setChecked(false);
    binding.autocompleteEmail.setChecked(false);
    binding.autocompleteUsername.setVisibility(View.VISIBLE);
    binding.autocompleteEmail.setVisibility(View.VISIBLE);
    binding.autocompleteUsername.setOnCheckedChangeListener(this);
    binding.autocompleteEmail.setOnCheckedChangeListener(this);
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Unticking does nothing. Ticking either box asks for both permissions.
    if (isChecked) {
      requestPermissions(new String[] { Manifest.permission.GET_ACCOUNTS,
          Manifest.permission.READ_CONTACTS }, REQUEST_CONTACTS_PERMISSION);
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode,
      @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == REQUEST_CONTACTS_PERMISSION) {
      // Only the GET_ACCOUNTS result decides the outcome, and READ_CONTACTS is not checked. If the
      // profile query in setupUserNameAdapter is refused, it throws a SecurityException that the
      // method catches.
      int position = Arrays.asList(permissions).indexOf(Manifest.permission.GET_ACCOUNTS);
      // A cancelled request delivers empty arrays
      if (position >= 0 && position < grantResults.length
          && grantResults[position] == PackageManager.PERMISSION_GRANTED) {
        setupUserNameAdapter();
        setupEmailAdapter();
        binding.autocompleteUsername.setVisibility(View.GONE);
        binding.autocompleteEmail.setVisibility(View.GONE);
      } else {
        // If access is denied but can still be explained, the checkboxes are shown again. If it is
        // denied and no rationale is due, they are hidden and the fields offer no suggestions.
        if (shouldShowRequestPermissionRationale(Manifest.permission.GET_ACCOUNTS)) {
          setupPermissionPrimer();
        } else {
          binding.autocompleteUsername.setVisibility(View.GONE);
          binding.autocompleteEmail.setVisibility(View.GONE);
        }
      }
    }
  }

  @OnClick(R.id.submit_feedback) void submitFeedback() {
    Logger.e(TAG, "* trigger submit feedback click");
    // The analytics report and the review-count update happen at once, before any loader finishes,
    // so they count even when the upload later stays pending.
    if (areFieldsValid()) {
      new AppAnalytics(getAnalytics()).reportLodgeReviewed(data.name, placeData.getName(),
          (int) data.overallRating);
      insertComment();
      // Review counts are stored in preferences as text. The text is parsed, incremented for this
      // placeId and saved back.
      final Preferences.ReviewTracker tracker = new Preferences.ReviewTracker(getPreference().getReviewStatus());
      tracker.addReviewCount(data.placeId);
      tracker.printPrettyLog(data.placeId);
      getPreference().setReviewStatus(tracker.generateSaveText());
    } else {
      // On invalid input, each field's validators run to show their messages and any unanswered
      // rating question is marked, before the snackbar appears.
      updateViews();
      Snackbar.make((binding.mainContainer), getString(R.string.missing_fields), Snackbar.LENGTH_LONG).show();
    }
  }

  public void addValidation() {
    // These validators only drive the error display in updateViews. areFieldsValid repeats the
    // same checks itself.
    binding.username.addValidator(new NotEmptyValidator(getString(R.string.name_empty)));
    binding.email.addValidator(new EmailValidator(getString(R.string.email_invalid)));
    binding.email.addValidator(new NotEmptyValidator(getString(R.string.email_empty)));
    binding.commentTitle.addValidator(new NotEmptyValidator(getString(R.string.comment_title_empty)));
    binding.comment.addValidator(new NotEmptyValidator(getString(R.string.comment_empty)));
  }

  public boolean areFieldsValid() {
    // A rating counts as answered when its progress is nonzero; servicesRating at 0 alone makes
    // the form invalid. The email must be non-empty and also match Patterns.EMAIL_ADDRESS.
    return binding.cleanlinessRating.getProgress() != 0 &&
    binding.friendlinessRating.getProgress() != 0 &&
    binding.servicesRating.getProgress() != 0 &&
    !binding.username.getText().toString().isEmpty() &&
    !binding.email.getText().toString().isEmpty() &&
    !binding.commentTitle.getText().toString().isEmpty() &&
    !binding.comment.getText().toString().isEmpty() &&
    Patterns.EMAIL_ADDRESS.matcher(binding.email.getText().toString()).matches();
  }

  //Marks unanswered rating questions with a red star, resets answered ones.
  public void updateViews() {
    binding.username.validate();
    binding.email.validate();
    binding.commentTitle.validate();
    binding.comment.validate();

    if(binding.cleanlinessRating.getProgress() == 0) {
      // The contains check stops repeated failed submits from adding a second star. The else
      // branch resets the text from the string resource, which drops the star.
      if (!binding.cleanlinessQuestion.getText().toString().contains("*")) {
        binding.cleanlinessQuestion.append("*");
      }
      binding.cleanlinessQuestion.setTextColor(Color.RED);
    } else {
      binding.cleanlinessQuestion.setText(getString(R.string.clean_rating_question));
      binding.cleanlinessQuestion.setTextColor(getResources().getColor(R.color.black_70));
    }

    if(binding.servicesRating.getProgress() == 0) {
      if (!binding.servicesQuestion.getText().toString().contains("*")) {
        binding.servicesQuestion.append("*");
      }
      binding.servicesQuestion.setTextColor(Color.RED);
    } else {
      binding.servicesQuestion.setText(getString(R.string.service_rating_question));
      binding.servicesQuestion.setTextColor(getResources().getColor(R.color.black_70));
    }

    if(binding.friendlinessRating.getProgress() == 0) {
      if (!binding.friendlinessQuestion.getText().toString().contains("*")) {
        binding.friendlinessQuestion.append("*");
      }
      binding.friendlinessQuestion.setTextColor(Color.RED);
    } else {
      binding.friendlinessQuestion.setText(getString(R.string.friendliness_rating_question));
      binding.friendlinessQuestion.setTextColor(getResources().getColor(R.color.black_70));
    }
  }

  public void setupUserNameAdapter() {
    try {
      // Queries the device owner's profile, and each row's DISPLAY_NAME becomes a suggestion.
      Cursor names =
          getApplication().getContentResolver().query(ContactsContract.Profile.CONTENT_URI, null, null,
              null, null);
      List<String> storedName = new ArrayList<>();
      try {
        // The query gives null when no contacts provider answers: then no names are offered.
        if (names != null && names.moveToFirst()) {
          names.moveToFirst();
          while (!names.isAfterLast()) {
            storedName.add(names.getString(names.getColumnIndex(ContactsContract.Profile.DISPLAY_NAME)));
            names.moveToNext();
          }
        }
      } finally {
        // Closing in finally releases the cursor even if reading a row throws.
        if (names != null) names.close();
      }
      for (String name : storedName)
        Logger.e(TAG, "name adapter(cursor): " + name);
      ArrayAdapter names_adapter = new ArrayAdapter<String>(this,
          android.R.layout.simple_dropdown_item_1line, storedName);
      binding.username.setAdapter(names_adapter);
      // Suggestions appear once two characters have been typed.
      binding.username.setThreshold(2);

    } catch (SecurityException e) {
      e.printStackTrace();
    }
  }

  public void setupEmailAdapter() {
    Account[] accounts = AccountManager.get(this).getAccounts();
    // The set drops duplicates, so an address registered under two account types gives one
    // suggestion. Only account names shaped like an email address are kept, and their order
    // follows the HashSet rather than the account list.
    Set<String> emailSet = new HashSet<String>();
    for (Account account : accounts) {
      Logger.e(TAG, account.toString());
      if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
        emailSet.add(account.name);
      }
    }
    ArrayAdapter email_adapter = new ArrayAdapter<String>(this,
        android.R.layout.simple_dropdown_item_1line, new ArrayList<String>(emailSet));
    binding.email.setAdapter(email_adapter);
    binding.email.setThreshold(2);
  }

  public void syncFeedback(LodgeComment lodgeComment, long reviewId) {
    // When offline, the comment already stored locally is marked for later sync, and the screen
    // closes with STATUS_SYNC_PENDING.
    if (Utilities.hasInternet(this)) {
      CommentData commentData = new CommentData();
      commentData.setCleanlinessRating(lodgeComment.getCleanlinessRating());
      commentData.setFriendlinessRating(lodgeComment.getFriendlinessRating());
      commentData.setServiceRating(lodgeComment.getServicesRating());
      commentData.setReviewer(lodgeComment.getUserName());
      commentData.setTitle(lodgeComment.getCommentTitle());
      commentData.setDescription(lodgeComment.getComment());
      commentData.setReviewDate(DateFunctions.currentTimeStamp());
      commentData.setLodgeId(data.id);
      commentData.setTimestamp(DateFunctions.currentTimeStamp());
      commentData.setHash(Utilities.getHashForAPI(DateFunctions.currentTimeStamp()));
      // The row id from the local insert becomes the upload's id.
      commentData.setId(String.valueOf(reviewId));

      Bundle bundle = new Bundle();
      bundle.putSerializable(BUNDLE_COMMENT_DATA, commentData);
      // LOADER_COMMENT_SYNC is only started here, after a LOADER_DB_UPDATE load has finished.
      getSupportLoaderManager().initLoader(LOADER_COMMENT_SYNC, bundle, this);
    } else {
      getPreference().updateCommentSyncStatus(getRegionItem(), true);
      dismissDialog();
      Bundle statusBundle = new Bundle();
      statusBundle.putSerializable(BUNDLE_SYNC_STATUS, STATUS_SYNC_PENDING);
      Intent statusIntent = new Intent();
      statusIntent.putExtras(statusBundle);
      setResult(RESULT_OK, statusIntent);
      finish();
    }
  }

  /** Entry point to insert the comment into local DB. **/
  public void insertComment() {
    Bundle bundle = new Bundle();
    LodgeComment lodgeComment = new LodgeComment();
    lodgeComment.setPlaceId(data.placeId);
    lodgeComment.setUserName(binding.username.getText().toString());
    lodgeComment.setEmailId(binding.email.getText().toString());
    lodgeComment.setCommentTitle(binding.commentTitle.getText().toString());
    lodgeComment.setComment(binding.comment.getText().toString());
    lodgeComment.setLodgeData(data);
    lodgeComment.setServicesRating(binding.servicesRating.getProgress());
    lodgeComment.setFriendlinessRating(binding.friendlinessRating.getProgress());
    lodgeComment.setCleanlinessRating(binding.cleanlinessRating.getProgress());
    bundle.putSerializable(BUNDLE_LODGE_COMMENT, lodgeComment);
    // Starts the chain. onCreateLoader shows the progress dialog for it.
    getSupportLoaderManager().initLoader(LOADER_DB_UPDATE, bundle, this);
  }

  @Override public int activityLayout() {
    return R.layout.activity_comment_new;
  }

  @Override public boolean hasUpNavigation() {
    return true;
  }

  @Override public Loader<LoaderInterface> onCreateLoader(int id, Bundle args) {
    // The dialog is created and shown once, for the first loader. Later loaders in the chain reuse
    // it, and only the branches that finish the activity dismiss it.
    if (dialog == null) {
      dialog = new ProgressDialog(this);
      showProgressDialog();
    }
    CommentSyncLoader commentSyncLoader;
    switch (id) {
      case LOADER_COMMENT_SYNC:
        commentSyncLoader = new CommentSyncLoader(this, getRegionItem(),
            (CommentData) args.getSerializable(BUNDLE_COMMENT_DATA));
        // forceLoad is called on each new loader so that its background work runs now.
        commentSyncLoader.forceLoad();
        return commentSyncLoader;
      case LOADER_DB_UPDATE:
        if (args.containsKey(BUNDLE_LODGE_COMMENT)) {
          CommentDatabaseEntryLoader loader = new CommentDatabaseEntryLoader(this,
              (LodgeComment) args.getSerializable(BUNDLE_LODGE_COMMENT));
          loader.forceLoad();
          return loader;
        } else if (args.containsKey(BUNDLE_COMMENT_SYNC_RESPONSE)) {
          CommentDatabaseEntryLoader loader = new CommentDatabaseEntryLoader(this,
              (CommentSyncResponse) args.getSerializable(BUNDLE_COMMENT_SYNC_RESPONSE));
          loader.forceLoad();
          return loader;
        }
      default:
        return null;
    }
  }

  private void showProgressDialog() {
    dialog.setMessage("Syncing your comment...");
    dialog.setCancelable(false);
    dialog.show();
  }

  private void dismissDialog() {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  @Override public void onLoadFinished(Loader<LoaderInterface> loader, LoaderInterface data) {
    Intent result = new Intent();
    Bundle statusBundle = new Bundle();
    // A null result does nothing: no result is set and the activity stays open.
    if (data != null) {
      CommentSyncLoader commentSyncLoader;
      switch (loader.getId()) {
        case LOADER_COMMENT_SYNC:
          // Each loader is destroyed before the next step. initLoader reuses a loader that is
          // still active under the same id, so without this the second LOADER_DB_UPDATE would not
          // be built from its new bundle.
          getSupportLoaderManager().destroyLoader(loader.getId());
          commentSyncLoader = (CommentSyncLoader) loader;
          // An upload counts only with a response and no error flag. Otherwise the comment is
          // marked pending, the same as when offline.
          if (commentSyncLoader.getSyncResponse() != null &&
              !commentSyncLoader.isHasError()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(BUNDLE_COMMENT_SYNC_RESPONSE, commentSyncLoader.getSyncResponse());
            getSupportLoaderManager().initLoader(LOADER_DB_UPDATE, bundle, this);
          } else {
            getPreference().updateCommentSyncStatus(getRegionItem(), true);
            dismissDialog();
            statusBundle.putString(BUNDLE_SYNC_STATUS, STATUS_SYNC_PENDING);
            result.putExtras(statusBundle);
            setResult(RESULT_OK, result);
            finish();
          }
          break;
        case LOADER_DB_UPDATE:
          getSupportLoaderManager().destroyLoader(loader.getId());
          CommentDatabaseEntryLoader commentDatabaseEntryLoader = (CommentDatabaseEntryLoader) loader;
          // A non-null LodgeComment moves on to the upload step. A null one ends the chain with
          // STATUS_SYNC_SUCCESSFUL.
          if (commentDatabaseEntryLoader.getLodgeComment() != null) {
            syncFeedback(commentDatabaseEntryLoader.getLodgeComment(), commentDatabaseEntryLoader.getReviewId());
          } else {
            dismissDialog();
            statusBundle.putSerializable(BUNDLE_SYNC_STATUS, STATUS_SYNC_SUCCESSFUL);
            result.putExtras(statusBundle);
            setResult(RESULT_OK, result);
            finish();
          }
          break;
      }
    }
  }

  @Override public void onLoaderReset(Loader<LoaderInterface> loader) {

  }

  @Override public boolean isDataBindingLayout() {
    return true;
  }

  @Override public boolean isBindingLayoutWithButterknife() {
    return true;
  }
}
