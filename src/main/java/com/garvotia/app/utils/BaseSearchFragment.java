/*
 * A fragment base like the place-detail search fragment that also handles layout inflation and
 * view binding. onCreateView inflates fragmentLayout(), onViewCreated binds annotated fields to
 * that view, and the toolbar search action opens SearchActivity. The generic parameter lets
 * getBaseActivity return the host already cast to its concrete type.
 */
package com.garvotia.app.utils;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.garvotia.app.R;
import com.garvotia.app.SearchActivity;
import com.garvotia.app.pojo.fts.helper.ContextBuilder;

/**
 * Same BaseFragment that adds search MenuItem.
 */
public abstract class BaseSearchFragment<T extends BaseActivity> extends BaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        return inflater.inflate(fragmentLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding waits for the created view, so bound fields are usable only from onViewCreated
        // onward.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search_simple, menu);
        MenuItem item = menu.getItem(0);
        item.setIcon(new IconicsDrawable(getActivity(), GoogleMaterial.Icon.gmd_search).color(Color.WHITE).actionBar());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.global_search) {
            // The host activity builds the intent with getBundledIntent, and only the search
            // context is added here.
            Intent searchIntent = getBaseActivity().getBundledIntent(SearchActivity.class);
            searchIntent.putExtra("context_builder", contextBuilder());
            startActivity(searchIntent);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public T getBaseActivity() {
        // The host activity must be a T. The cast is unchecked, so a mismatch shows up as a
        // ClassCastException where the result is used.
        return (T) getActivity();
    }

    /**
     * Layout resource that onCreateView inflates.
     */
    public abstract int fragmentLayout();


    public abstract ContextBuilder contextBuilder();

}
