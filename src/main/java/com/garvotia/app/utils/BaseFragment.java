/*
 * Base fragment that inflates either a layout resource or a data binding root, binds ButterKnife
 * views for plain layouts, then restores or initialises state. Icepick restores annotated fields
 * in onActivityCreated before the hooks run, so restoreObjects and initObjects see them, and saves
 * them again next to saveObjects. The type parameter only serves to cast the host activity.
 */
package com.garvotia.app.utils;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import icepick.Icepick;

public abstract class BaseFragment<MyActivity extends AppCompatActivity> extends Fragment {
    public abstract int fragmentLayout();

    public void initObjects(){}
    public void saveObjects(Bundle outState) {}
    public void restoreObjects(Bundle savedInstanceState) {}

    public boolean isBindingFragment() {return false;}
    public ViewDataBinding initBinding(LayoutInflater inflater, ViewGroup container) {return null;}

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A binding fragment must return a non-null binding from initBinding or this throws
        // NullPointerException; binding layouts are never ButterKnife-bound.
        if(!isBindingFragment()) {
            return inflater.inflate(fragmentLayout(), container, false);
        } else {
            return initBinding(inflater, container).getRoot();
        }
    }

    /**
     * Unchecked cast: a host of another type fails with ClassCastException where the caller uses
     * the result, and before attachment getActivity() returns null.
     */
    @SuppressWarnings("unchecked")
    public MyActivity getBaseActivity() {
        return (MyActivity) getActivity();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(!isBindingFragment()) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Icepick.restoreInstanceState(this,savedInstanceState);

        // A null savedInstanceState marks a first creation, so initObjects runs; otherwise
        // restoreObjects runs.
        if(savedInstanceState==null) {
            initObjects();
        } else  {
            restoreObjects(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
        saveObjects(outState);
    }
}
