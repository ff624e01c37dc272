/*
 * Callback contract that hands its implementer a message string together with a list of Checklist
 * records.
 */
package com.garvotia.app.api.listener;

import com.garvotia.app.api.servicedata.checklist.helper.Checklist;

import java.util.List;

public interface OnChecklistReceive {
    void onChecklistsReceived(String message, List<Checklist> data);
}
