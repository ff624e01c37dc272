/*
 * Callback contract that hands its implementer a message string and a list of Trail records.
 */
package com.garvotia.app.api.listener;

import com.garvotia.app.api.servicedata.trail.helper.Trail;

import java.util.List;

public interface OnTrailReceive {
    void onTrailReceived(String message, List<Trail> data);
}
