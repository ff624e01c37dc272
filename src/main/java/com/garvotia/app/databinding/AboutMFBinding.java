/*
 * Base type for the view binding of the list_item_mountain_finder layout. It exposes its
 * mountainFinderButton and holds one bindable FragmentAbout.MountainItem. The inflate factories
 * differ only in whether a parent and a binding component are given, and each reaches
 * DataBindingUtil with that layout id. bind casts the base class's result for a view that already
 * exists.
 */
package com.garvotia.app.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garvotia.app.fragments.FragmentAbout;

public abstract class AboutMFBinding extends android.databinding.ViewDataBinding
    {
        // views
        @NonNull
        public final android.widget.Button mountainFinderButton;
        // variables
        @Bindable
        protected FragmentAbout.MountainItem mData;

        protected AboutMFBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
            , android.widget.Button mountainFinderButton) {
            super(_bindingComponent, _root, _localFieldCount);
            this.mountainFinderButton = mountainFinderButton;
        }
        /**
         * AboutMFBindingImpl only stores the item; it neither marks the binding dirty nor writes
         * the item into any view.
         */
        public abstract void setData(@Nullable FragmentAbout.MountainItem Data);
        @Nullable
        public FragmentAbout.MountainItem getData() {
            return mData;
        }
        @NonNull
        public static AboutMFBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
            // Falls back to the default component set through DataBindingUtil.
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static AboutMFBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            return android.databinding.DataBindingUtil.<AboutMFBinding>inflate(inflater, com.garvotia.app.R.layout.list_item_mountain_finder, root, attachToRoot, bindingComponent);
        }
        @NonNull
        public static AboutMFBinding inflate(@NonNull android.view.LayoutInflater inflater) {
            return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static AboutMFBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            // Passes a null parent and attachToRoot false, so the returned root view is detached.
            return android.databinding.DataBindingUtil.<AboutMFBinding>inflate(inflater, com.garvotia.app.R.layout.list_item_mountain_finder, null, false, bindingComponent);
        }
        public static AboutMFBinding bind(@NonNull android.view.View view) {
            return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        public static AboutMFBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            // The cast holds only for a view inflated from list_item_mountain_finder.
            return (AboutMFBinding)bind(bindingComponent, view, com.garvotia.app.R.layout.list_item_mountain_finder);
        }

    }
