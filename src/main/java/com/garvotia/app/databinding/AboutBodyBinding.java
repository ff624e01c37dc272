/*
 * Base type for the view binding of the list_item_about_body layout. It exposes the TextView
 * aboutInfo and the ImageView more, and holds two bindable inputs: a FragmentAbout.SimpleBody and
 * an HtmlSpanner. Callers get an instance from the inflate factories, which hand that layout id to
 * DataBindingUtil, or from bind, which casts the base class's result for an existing view. They
 * then supply both inputs through the setters that AboutBodyBindingImpl implements to refresh the
 * text.
 */
package com.garvotia.app.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garvotia.app.fragments.FragmentAbout;

import net.nightwhistler.htmlspanner.HtmlSpanner;

public abstract class AboutBodyBinding extends android.databinding.ViewDataBinding
    {
        // views
        @NonNull
        public final android.widget.TextView aboutInfo;
        @NonNull
        public final android.widget.ImageView more;
        // variables
        @Bindable
        protected FragmentAbout.SimpleBody mData;

        @Bindable
        protected HtmlSpanner mSpanner;

        /**
         * Stores the two views found in the inflated layout, so callers reach them without looking
         * them up again.
         */
        protected AboutBodyBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
            , android.widget.TextView aboutInfo, android.widget.ImageView more) {
            super(_bindingComponent, _root, _localFieldCount);
            this.aboutInfo = aboutInfo;
            this.more = more;
        }
        /**
         * The implementation stores the body and schedules a rebind, so the shown text follows the
         * new value.
         */
        public abstract void setData(@Nullable FragmentAbout.SimpleBody Data);
        @Nullable
        public FragmentAbout.SimpleBody getData() {
            return mData;
        }
        public abstract void setSpanner(@Nullable HtmlSpanner Spanner);
        @Nullable
        public HtmlSpanner getSpanner() {
            return mSpanner;
        }
        @NonNull
        public static AboutBodyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        /**
         * With attachToRoot false, root only lends its layout parameters and the caller adds the
         * view itself.
         */
        @NonNull
        public static AboutBodyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            return android.databinding.DataBindingUtil.<AboutBodyBinding>inflate(inflater, com.garvotia.app.R.layout.list_item_about_body, root, attachToRoot, bindingComponent);
        }
        @NonNull
        public static AboutBodyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
            return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        /**
         * Inflates with no parent, so the root view starts detached and has no parent layout
         * parameters.
         */
        @NonNull
        public static AboutBodyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            return android.databinding.DataBindingUtil.<AboutBodyBinding>inflate(inflater, com.garvotia.app.R.layout.list_item_about_body, null, false, bindingComponent);
        }
        public static AboutBodyBinding bind(@NonNull android.view.View view) {
            return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        /**
         * Wraps a view already inflated from list_item_about_body; the cast holds only for a view
         * from that layout.
         */
        public static AboutBodyBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            return (AboutBodyBinding)bind(bindingComponent, view, com.garvotia.app.R.layout.list_item_about_body);
        }

    }
