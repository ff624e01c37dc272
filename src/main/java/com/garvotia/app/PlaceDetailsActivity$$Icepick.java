/*
 * Saves the activity's @State field mPlaceData into a Bundle under the key "mPlaceData" and reads
 * it back on restore. Restore returns at once on a null Bundle and reads this field before calling
 * the superclass, while save writes it after the superclass.
 */
package com.garvotia.app;

import android.os.Bundle;

import com.garvotia.app.pojo.PlaceData;

import icepick.Injector;

public class PlaceDetailsActivity$$Icepick<T extends PlaceDetailsActivity> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.garvotia.app.PlaceDetailsActivity$$Icepick.");
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.mPlaceData = (PlaceData) H.getSerializable(state, "mPlaceData");
    super.restore(target, state);
  }
  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "mPlaceData", target.mPlaceData);
  }
}
