/*
 * Callback contract that hands its implementer a message string and a list of Place records.
 */
package com.garvotia.app.api.listener;

import com.garvotia.app.api.servicedata.place.helpers.Place;

import java.util.List;

public interface OnPlaceReceive {
    void onPlaceReceived(String message, List<Place> data);
}
