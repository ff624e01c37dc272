/*
 * Callback contract that hands its implementer a message string and a list of StayEat records.
 */
package com.garvotia.app.api.listener;

import com.garvotia.app.api.servicedata.stayeat.helpers.StayEat;

import java.util.List;

public interface OnStayeatReceive {
    void onStayEatReceived(String message, List<StayEat> data);
}
