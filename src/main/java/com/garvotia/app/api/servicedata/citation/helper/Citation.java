package com.garvotia.app.api.servicedata.citation.helper;

import com.google.gson.annotations.Expose;

/**
 * Gson model for the credit line of one image file (image_citation list).
 */
public class Citation {

    @Expose
    private String id;

    @Expose
    private String filename;

    @Expose
    private String title;

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @return The filename
     */
    public String getFilename() {
        return filename;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }
}
