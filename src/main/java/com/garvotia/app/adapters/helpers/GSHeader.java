/*
 * Holds a parent-list header: its layout, title and image path, assigned in the constructor and
 * read through getters.
 */
package com.garvotia.app.adapters.helpers;

/**
 * Encapsulates a Header item for parent list
 */

public class GSHeader {

    LayoutType layoutType;
    String title;
    String imgPath;


    public GSHeader(LayoutType layoutType, String title, String imgPath) {
        this.layoutType = layoutType;
        this.title = title;
        this.imgPath = imgPath;
    }


    public LayoutType getLayoutType() {
        return layoutType;
    }


    public String getTitle() {
        return title;
    }

    public String getImgPath() {
        return imgPath;
    }

    @Override
    public String toString() {
        // Null fields print as the text null rather than failing.
        return "GSHEADER title: " + getTitle() + ", layoutType: " + getLayoutType() + ", imgPath " + getImgPath();
    }

    /**
     * Narrower than GSLayoutType, though it shares these three names with it.
     */
    public enum LayoutType {
        DROPDOWN, CARDS, EMBASSY,
    }


}
