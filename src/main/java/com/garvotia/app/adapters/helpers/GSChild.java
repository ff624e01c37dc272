/*
 * Holds a child entry under a GSHeader: its description and image path. Fields are set in the
 * constructor and read only through getters.
 */
package com.garvotia.app.adapters.helpers;

public class GSChild {
    GSHeader gsHeader;
    String description;
    String imgPath;

    public GSChild(GSHeader gsHeader, String description, String imgPath) {
        this.gsHeader = gsHeader;
        this.description = description;
        this.imgPath = imgPath;
    }


    public String getImgPath() {
        return imgPath;
    }

    public String getDescription() {
        return description;
    }

    public GSHeader getGsHeader() {
        return gsHeader;
    }
}
