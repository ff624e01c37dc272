package com.garvotia.app.api.servicedata.placecard.helper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one place card. start_date and end_date bound its season as "MM-dd".
 */
public class PlaceCard {

    @Expose
    private String id;

    @Expose
    private String title;

    @Expose
    private List<String> picture = new ArrayList<>();

    @Expose
    private String description;

    @Expose
    @SerializedName("start_date")
    private String startDate;

    @Expose
    @SerializedName("end_date")
    private String endDate;

    @Expose
    private String time;

    @Expose
    private String category;

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return The picture, empty (never null) when the JSON has none
     */
    public List<String> getPicture() {
        if (picture == null) {
            picture = new ArrayList<>();
        }
        return picture;
    }

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return The start_date
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * @return The end_date
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * @return The time
     */
    public String getTime() {
        return time;
    }

    /**
     * @return The category
     */
    public String getCategory() {
        return category;
    }
}
