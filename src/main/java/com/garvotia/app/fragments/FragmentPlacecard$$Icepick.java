/*
 * Writes the fragment's three @State fields (placeData, sortPreference and isContextual) to a
 * Bundle and reads them back through Injector.Helper under their field names; save runs the
 * superclass injector first and restore runs it last.
 */
package com.garvotia.app.fragments;

import android.os.Bundle;

import com.garvotia.app.pojo.PlaceData;

import icepick.Injector;

public class FragmentPlacecard$$Icepick<T extends FragmentPlacecard> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.garvotia.app.fragments.FragmentPlacecard$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    // A null bundle leaves every field untouched, including those the superclass would restore.
    if (state == null) return;
    target.placeData = (PlaceData) H.getSerializable(state, "placeData");
    target.sortPreference = H.getInt(state, "sortPreference");
    target.isContextual = H.getBoolean(state, "isContextual");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "placeData", target.placeData);
    H.putInt(state, "sortPreference", target.sortPreference);
    H.putBoolean(state, "isContextual", target.isContextual);
  }
}
