/*
 * Base type for the view binding of the list_item_about_section_header layout. It exposes no views
 * and holds one bindable FragmentAbout.SimpleHeader, whose title AboutSectionBindingImpl writes
 * into the header's TextView. Get an instance from inflate, which hands that layout id to
 * DataBindingUtil, or from bind, then pass the header to setData.
 */
package com.garvotia.app.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garvotia.app.fragments.FragmentAbout;

public abstract class AboutSectionBinding extends android.databinding.ViewDataBinding
    {
        // variables
        @Bindable
        protected FragmentAbout.SimpleHeader mData;

        /**
         * No view is handed in; callers reach the layout only through its root and the header
         * data.
         */
        protected AboutSectionBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
            ) {
            super(_bindingComponent, _root, _localFieldCount);
        }
        /**
         * The title follows the new header only after the rebind that setData requests.
         */
        public abstract void setData(@Nullable FragmentAbout.SimpleHeader Data);
        @Nullable
        public FragmentAbout.SimpleHeader getData() {
            return mData;
        }
        @NonNull
        public static AboutSectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static AboutSectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            // With attachToRoot true, the inflated view is added to root right away.
            return android.databinding.DataBindingUtil.<AboutSectionBinding>inflate(inflater, com.garvotia.app.R.layout.list_item_about_section_header, root, attachToRoot, bindingComponent);
        }
        @NonNull
        public static AboutSectionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
            return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static AboutSectionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            // Detached root: the parent is null and attachToRoot is false.
            return android.databinding.DataBindingUtil.<AboutSectionBinding>inflate(inflater, com.garvotia.app.R.layout.list_item_about_section_header, null, false, bindingComponent);
        }
        public static AboutSectionBinding bind(@NonNull android.view.View view) {
            return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        public static AboutSectionBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            // The cast holds only for a view from list_item_about_section_header.
            return (AboutSectionBinding)bind(bindingComponent, view, com.garvotia.app.R.layout.list_item_about_section_header);
        }

    }
