/*
 * Callback contract that hands its implementer a message string together with a list of SideTrip
 * records.
 */
package com.garvotia.app.api.listener;

import com.garvotia.app.api.servicedata.sidetrip.helper.SideTrip;

import java.util.List;

public interface OnSidetripReceive {
    void onSidetripReceived(String message, List<SideTrip> data);
}
