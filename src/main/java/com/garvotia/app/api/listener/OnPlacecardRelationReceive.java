/*
 * Callback contract that hands its implementer a message string together with a list of
 * PlaceCardRelation records, the place-to-placecard links.
 */
package com.garvotia.app.api.listener;

import com.garvotia.app.api.servicedata.placecard.relation.helper.PlaceCardRelation;

import java.util.List;

public interface OnPlacecardRelationReceive {
    void onPlacecardRelationReceived(String message, List<PlaceCardRelation> data);
}
