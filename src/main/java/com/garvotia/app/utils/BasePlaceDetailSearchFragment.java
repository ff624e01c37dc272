/*
 * A fragment base that puts a search action in the toolbar and opens SearchActivity when it is
 * tapped, passing the fragment's search context and the host activity's region item. Turning on
 * the options menu in onCreate makes the framework call onCreateOptionsMenu, which sets up the
 * action, and onOptionsItemSelected then reacts to it. The fragment also keeps the context from
 * onAttach so that getContext can fall back to it. The nested handler hands each message to an
 * overridable hook that gets a weak fragment reference.
 */
package com.garvotia.app.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.garvotia.app.R;
import com.garvotia.app.SearchActivity;
import com.garvotia.app.pojo.fts.helper.ContextBuilder;

import java.lang.ref.WeakReference;

/**
 * Same BaseFragment that adds search MenuItem.
 *
 */
public abstract class BasePlaceDetailSearchFragment<T extends BaseActivity> extends BaseFragment<T> {
    private Context myContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the framework never calls onCreateOptionsMenu, so the search action
        // would not appear.
        setHasOptionsMenu(true);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search_simple, menu);
        // The first item of the inflated menu is taken as the search action, and its icon is
        // replaced with a white material search glyph sized for the action bar.
        MenuItem item = menu.getItem(0);
        item.setIcon(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_search).color(Color.WHITE).actionBar());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.global_search) {
            Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
            // The subclass supplies the search context through contextBuilder(), and it is sent
            // under the key "context_builder".
            searchIntent.putExtra("context_builder", contextBuilder());
            searchIntent.putExtra("region-item", getBaseActivity().getRegionItem());
            startActivity(searchIntent);
        }
        // The result of super is returned even after search is launched, so the click still
        // reaches the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handler that passes each message on together with a weak reference to its fragment.
     *
     * @param <Fragment> fragment the handler works for
     */
    public static class OperationsHandler<Fragment extends BaseFragment> extends Handler {
        /**
         * A weak reference means a queued message does not keep the fragment alive.
         */
        private WeakReference<Fragment> fragmentRef;

        protected OperationsHandler(Fragment baseFragment) {
            fragmentRef = new WeakReference<>(baseFragment);
        }

        /**
         * This is an empty hook for subclasses. The reference may already be cleared, so get() can
         * return null.
         */
        public void handleMessage(Message msg, WeakReference<Fragment> fragmentRef) {

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message reaches the two-argument hook after the default Handler processing.
            handleMessage(msg, fragmentRef);
        }
    }

    /**
     * Search context passed to {@link SearchActivity}.
     *
     * @return search context of this fragment
     */

    public abstract ContextBuilder contextBuilder();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept so that getContext still has one to return when the framework's own
        // is null.
        myContext = context;
    }

    @Override
    public Context getContext() {
        // The framework's context is preferred, and the one saved in onAttach is used only when it
        // is null.
        return super.getContext() == null ? myContext : super.getContext();
    }
}
