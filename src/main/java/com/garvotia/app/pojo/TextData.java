package com.garvotia.app.pojo;

import com.garvotia.app.adapters.helpers.GSLayoutType;

import java.io.Serializable;

/**
 * A guidebook or safety page found by search: the page's id, title and text, whether it is a
 * guidebook (0) or safety (1) page, and the layout its content needs.
 */
public class TextData implements Serializable {

    long id;
    String title;
    String pageText;
    int dataType;
    GSLayoutType layoutType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPageText() {
        return pageText;
    }

    public void setPageText(String pageText) {
        this.pageText = pageText;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setLayoutType(GSLayoutType layoutType) {
        this.layoutType = layoutType;
    }
}
