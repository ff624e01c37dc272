/*
 * Callback contract that hands its implementer a message string together with a list of
 * GuideBookSafety records.
 */
package com.garvotia.app.api.listener;

import com.garvotia.app.api.servicedata.guidebook.safety.helper.GuideBookSafety;

import java.util.List;

public interface OnGuidebookSafetyReceive {
    void onGuidebookSafetyReceived(String message, List<GuideBookSafety> data);
}
