/*
 * Holds the twelve views of the download progress screen as public final fields, so callers update
 * the toolbar, progress wheel and texts directly. The static inflate overloads create the
 * activity_download_progress layout with or without a parent, while bind wraps a view hierarchy
 * that already exists. Every overload that takes no DataBindingComponent falls back to
 * DataBindingUtil's default one. The views themselves are found by the subclass and handed to the
 * protected constructor.
 */
package com.garvotia.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvotia.app.R;
import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * Binding for the activity_download_progress layout. The layout has no variables: the binding only
 * holds the views that have ids.
 */
public abstract class DownloadProgressBinding extends ViewDataBinding {
    @NonNull
    public final TextView apiDownloadProgress;
    @NonNull
    public final TextView btnProgressOpen;
    @NonNull
    public final ProgressWheel downloadProgress;
    @NonNull
    public final TextView fileDownloadProgress;
    @NonNull
    public final TextView fileProgress;
    @NonNull
    public final LinearLayout mainContainer;
    @NonNull
    public final TextView regionName;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvDownloadMsg;
    @NonNull
    public final TextView tvPercentage;
    @NonNull
    public final TextView tvTopMainText;

    /**
     * Keeps the views found by the subclass; _localFieldCount is the number of observed fields,
     * which the implementation passes as 0.
     */
    protected DownloadProgressBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                      TextView apiDownloadProgress, TextView btnProgressOpen, ProgressWheel downloadProgress,
                                      TextView fileDownloadProgress, TextView fileProgress, LinearLayout mainContainer,
                                      TextView regionName, TextView statusText, Toolbar toolbar, TextView tvDownloadMsg,
                                      TextView tvPercentage, TextView tvTopMainText) {
        // The base class must be set up before the fields are filled, as the Java rules on super
        // calls require.
        super(_bindingComponent, _root, _localFieldCount);
        this.apiDownloadProgress = apiDownloadProgress;
        this.btnProgressOpen = btnProgressOpen;
        this.downloadProgress = downloadProgress;
        this.fileDownloadProgress = fileDownloadProgress;
        this.fileProgress = fileProgress;
        this.mainContainer = mainContainer;
        this.regionName = regionName;
        this.statusText = statusText;
        this.toolbar = toolbar;
        this.tvDownloadMsg = tvDownloadMsg;
        this.tvPercentage = tvPercentage;
        this.tvTopMainText = tvTopMainText;
    }

    /**
     * Uses DataBindingUtil's default component, the one most callers want.
     */
    @NonNull
    public static DownloadProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the new views are not
     * added to it.
     */
    @NonNull
    public static DownloadProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DownloadProgressBinding>inflate(inflater, R.layout.activity_download_progress, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the root view gets no layout parameters from a container until
     * it is added to one.
     */
    @NonNull
    public static DownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DownloadProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DownloadProgressBinding>inflate(inflater, R.layout.activity_download_progress, null, false, bindingComponent);
    }

    /**
     * Builds the binding for views already inflated from activity_download_progress, using the
     * default component.
     */
    public static DownloadProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id tells DataBindingUtil which binding to build for the view, hence the cast to
     * this type.
     */
    public static DownloadProgressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (DownloadProgressBinding) bind(bindingComponent, view, R.layout.activity_download_progress);
    }
}
