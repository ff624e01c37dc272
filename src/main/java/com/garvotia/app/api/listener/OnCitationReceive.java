/*
 * Callback contract that hands its implementer a message string together with a list of Citation
 * records.
 */
package com.garvotia.app.api.listener;

import com.garvotia.app.api.servicedata.citation.helper.Citation;

import java.util.List;

public interface OnCitationReceive {
    void onCitationReceived(String message, List<Citation> data);
}
