package com.garvotia.app.api.servicedata.checklist.helper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one checklist item (checklist_items list). checklist_id groups the items of
 * one checklist, the id a guidebook page links to; checklist_title is that group's title.
 */
public class Checklist {

    @Expose
    private String id;

    @Expose
    @SerializedName("checklist_id")
    private String checklistId;

    @Expose
    @SerializedName("checklist_title")
    private String checklistTitle;

    @Expose
    private String title;

    @Expose
    private String description;

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @return The checklist_id
     */
    public String getChecklistId() {
        return checklistId;
    }

    /**
     * @return The checklist_title
     */
    public String getChecklistTitle() {
        return checklistTitle;
    }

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
