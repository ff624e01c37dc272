package com.garvotia.app.pojo;

/**
 * One popup message of the realtime-database node "androidMessage", shown by InitialPopDialog.
 * The database fills it through the no-argument constructor and the setters.
 */
public class PopDataModel {

    private String title;
    private String message;

    public PopDataModel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
