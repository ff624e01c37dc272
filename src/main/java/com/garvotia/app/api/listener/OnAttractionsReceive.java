/*
 * Callback contract that hands its implementer a message string together with a list of Attraction
 * records.
 */
package com.garvotia.app.api.listener;

import com.garvotia.app.api.servicedata.attraction.helper.Attraction;

import java.util.List;

public interface OnAttractionsReceive {
    void onAttractionsReceived(String message, List<Attraction> data);
}
