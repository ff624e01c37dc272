/*
 * Connects the fragment's view fields and click handlers to the inflated layout, and undoes this
 * on unbind. The constructor fills each field through required lookups, which fail when an id is
 * missing or the view has the wrong type. It also attaches debouncing click listeners that call
 * zoomIn, zoomOut and focusToUserLocation. The clicked views are kept so unbind can detach those
 * listeners, and unbind works only once.
 */
package com.garvotia.app.utils.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotia.app.R;

import org.mapsforge.map.android.view.MapView;

public class AbsMap_ViewBinding implements Unbinder {
  private AbsMap target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View view2131362067;

  private View view2131362068;

  private View view2131362321;

  @UiThread
  public AbsMap_ViewBinding(final AbsMap target, View source) {
    this.target = target;

    View view;
    target.markerGroup = Utils.findRequiredViewAsType(source, R.id.markers_group, "field 'markerGroup'", RadioGroup.class);
    target.allMarkers = Utils.findRequiredViewAsType(source, R.id.all_markers, "field 'allMarkers'", RadioButton.class);
    target.serviceMarkers = Utils.findRequiredViewAsType(source, R.id.service_markers, "field 'serviceMarkers'", RadioButton.class);
    target.lodgeMarkers = Utils.findRequiredViewAsType(source, R.id.lodge_markers, "field 'lodgeMarkers'", RadioButton.class);
    target.attractionMarkers = Utils.findRequiredViewAsType(source, R.id.attractions_markers, "field 'attractionMarkers'", RadioButton.class);
    target.markerContainer = Utils.findRequiredView(source, R.id.marker_container, "field 'markerContainer'");
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapsforge_map, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.mapZoomIn, "method 'zoomIn'");
    view2131362067 = view;
    // The debouncing listener drops taps that arrive before the previous tap's handling is reset,
    // so a quick double tap gives a single zoomIn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.zoomIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.mapZoomOut, "method 'zoomOut'");
    view2131362068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.zoomOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.userLocation, "method 'focusToUserLocation'");
    view2131362321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.focusToUserLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsMap target = this.target;
    // Clearing target first means a second unbind throws here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so its methods that use mapView or the
    // buttons cannot run after unbind.
    target.markerGroup = null;
    target.allMarkers = null;
    target.serviceMarkers = null;
    target.lodgeMarkers = null;
    target.attractionMarkers = null;
    target.markerContainer = null;
    target.mapView = null;

    view2131362067.setOnClickListener(null);
    view2131362067 = null;
    view2131362068.setOnClickListener(null);
    view2131362068 = null;
    view2131362321.setOnClickListener(null);
    view2131362321 = null;
  }
}
