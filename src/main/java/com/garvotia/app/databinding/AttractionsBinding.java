/*
 * Base type for the view binding of the list_item_attractions layout. It exposes five views: a
 * ForegroundRelativeLayout main container, a picture, a title, an HtmlTextView body and a
 * description container. It also holds two bindable inputs, a FragmentAbout.AttractionItem and a
 * RegionListingActivity.RegionItem. Callers get an instance from inflate, which hands the layout
 * id to DataBindingUtil, or from bind, then give both inputs to the abstract setters.
 */
package com.garvotia.app.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.fragments.FragmentAbout;

public abstract class AttractionsBinding extends android.databinding.ViewDataBinding
    {
        // views
        @NonNull
        public final android.widget.LinearLayout descriptionContainer;
        @NonNull
        public final org.sufficientlysecure.htmltextview.HtmlTextView itemBody;
        @NonNull
        public final android.widget.ImageView itemPicture;
        @NonNull
        public final android.widget.TextView itemTitle;
        @NonNull
        public final com.garvotia.app.utils.views.ForegroundRelativeLayout mainContainer;
        // variables
        @Bindable
        protected FragmentAbout.AttractionItem mItem;

        @Bindable
        protected RegionListingActivity.RegionItem mRegion;

        /**
         * Stores the five views found in the inflated layout, so callers can reach them directly.
         */
        protected AttractionsBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
            , android.widget.LinearLayout descriptionContainer, org.sufficientlysecure.htmltextview.HtmlTextView itemBody, android.widget.ImageView itemPicture, android.widget.TextView itemTitle, com.garvotia.app.utils.views.ForegroundRelativeLayout mainContainer) {
            super(_bindingComponent, _root, _localFieldCount);
            this.descriptionContainer = descriptionContainer;
            this.itemBody = itemBody;
            this.itemPicture = itemPicture;
            this.itemTitle = itemTitle;
            this.mainContainer = mainContainer;
        }
        /**
         * Abstract: the concrete binding decides how the item reaches the views.
         */
        public abstract void setItem(@Nullable FragmentAbout.AttractionItem Item);
        @Nullable
        public FragmentAbout.AttractionItem getItem() {
            return mItem;
        }
        /**
         * The region is a second input beside the item; getRegion returns whatever was last stored
         * in mRegion.
         */
        public abstract void setRegion(@Nullable RegionListingActivity.RegionItem Region);
        @Nullable
        public RegionListingActivity.RegionItem getRegion() {
            return mRegion;
        }
        @NonNull
        public static AttractionsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
            // Delegates with the default component from DataBindingUtil.
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static AttractionsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            // With attachToRoot false, root only lends its layout parameters and the caller adds
            // the view itself.
            return android.databinding.DataBindingUtil.<AttractionsBinding>inflate(inflater, com.garvotia.app.R.layout.list_item_attractions, root, attachToRoot, bindingComponent);
        }
        @NonNull
        public static AttractionsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
            return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static AttractionsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            // A null parent and attachToRoot false leave the root view detached and without parent
            // layout parameters.
            return android.databinding.DataBindingUtil.<AttractionsBinding>inflate(inflater, com.garvotia.app.R.layout.list_item_attractions, null, false, bindingComponent);
        }
        public static AttractionsBinding bind(@NonNull android.view.View view) {
            return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        public static AttractionsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            // The cast holds only for a view inflated from list_item_attractions.
            return (AttractionsBinding)bind(bindingComponent, view, com.garvotia.app.R.layout.list_item_attractions);
        }

    }
