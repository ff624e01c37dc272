package com.garvotia.app.api.servicedata.guidebook.safety.helper;

import com.google.gson.annotations.Expose;

/**
 * One collapsible section of a guidebook or safety page.
 */
public class Dropdown {

    @Expose
    private String title;

    @Expose
    private String description;

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }
}
