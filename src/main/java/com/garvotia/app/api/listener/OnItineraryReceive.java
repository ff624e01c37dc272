/*
 * Callback contract that hands its implementer a message string together with a list of Itinerary
 * records.
 */
package com.garvotia.app.api.listener;

import com.garvotia.app.api.servicedata.itinerary.helper.Itinerary;

import java.util.List;

public interface OnItineraryReceive {
    void onItinerariesReceived(String message, List<Itinerary> data);
}
