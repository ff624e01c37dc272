package com.garvotia.app.api.servicedata.guidebook.safety.helper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one guidebook or safety page (guidebook_saftey list). The type is
 * "Guidebook" or "Saftey", as spelled by the server; placecards and checklists hold the
 * linked place card ids and checklist ids.
 */
public class GuideBookSafety {

    @Expose
    private String id;

    @Expose
    private String type;

    @Expose
    private String title;

    @Expose
    @SerializedName("page_with_text")
    private String pageWithText;

    @Expose
    @SerializedName("local_health_support")
    private List<LocalHealthSupport> localHealthSupport = new ArrayList<>();

    @Expose
    private List<String> placecards = new ArrayList<>();

    @Expose
    private List<String> checklists = new ArrayList<>();

    @Expose
    private List<Dropdown> dropdowns = new ArrayList<>();

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @return The type
     */
    public String getType() {
        return type;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return The page_with_text
     */
    public String getPageWithText() {
        return pageWithText;
    }

    /**
     * @return The local_health_support, empty (never null) when the JSON has none
     */
    public List<LocalHealthSupport> getLocalHealthSupport() {
        if (localHealthSupport == null) {
            localHealthSupport = new ArrayList<>();
        }
        return localHealthSupport;
    }

    /**
     * @return The placecards, empty (never null) when the JSON has none
     */
    public List<String> getPlacecards() {
        if (placecards == null) {
            placecards = new ArrayList<>();
        }
        return placecards;
    }

    /**
     * @return The checklists, empty (never null) when the JSON has none
     */
    public List<String> getChecklists() {
        if (checklists == null) {
            checklists = new ArrayList<>();
        }
        return checklists;
    }

    /**
     * @return The dropdowns, empty (never null) when the JSON has none
     */
    public List<Dropdown> getDropdowns() {
        if (dropdowns == null) {
            dropdowns = new ArrayList<>();
        }
        return dropdowns;
    }
}
