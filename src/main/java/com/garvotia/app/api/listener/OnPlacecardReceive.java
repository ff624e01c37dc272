/*
 * Callback contract that hands its implementer a message string together with a list of PlaceCard
 * records.
 */
package com.garvotia.app.api.listener;

import com.garvotia.app.api.servicedata.placecard.helper.PlaceCard;

import java.util.List;

public interface OnPlacecardReceive {
    void onPlacecardsReceived(String message, List<PlaceCard> data);
}
