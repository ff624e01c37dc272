package com.garvotia.app.api.servicedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Avalanche and rockfall zones, read by FileEntryLoader from the bundled asset
 * responses/list_avalanche_rockfall: a status string plus the "data" array. No download step
 * fetches this list, so it has no RequestResult.API.
 */
public class ListAvalanche {

    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<Data> data = new ArrayList<>();

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return The zones, empty (never null) when the file has no data
     */
    public List<Data> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    /**
     * One danger zone: its kind ("avalanche" or "rockfall"), title, description and position.
     */
    public static class Data {

        @Expose
        private String id;

        @Expose
        private String title;

        @Expose
        @SerializedName("avalanche_type")
        private String type;

        @Expose
        private String description;

        @Expose
        private String latitude;

        @Expose
        private String longitude;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
