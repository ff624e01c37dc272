/*
 * Gson-mapped response body for the sidetrip listing, holding the JSON status string and the data
 * array of SideTrip entries, and tagged through ApiInterface as SIDE_TRIPS.
 */
package com.garvotia.app.api.servicedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garvotia.app.api.servicedata.sidetrip.helper.SideTrip;
import com.garvotia.app.asyncloader.helper.RequestResult;
import com.garvotia.app.utils.ApiInterface;

import java.util.ArrayList;
import java.util.List;

public class ListSideTrip implements ApiInterface {
    @Expose
    private String status;
    /**
     * Filled from the JSON key data; the initializer keeps the list empty, not null, when that key
     * is absent.
     */
    @SerializedName("data")
    @Expose
    private List<SideTrip> sideTrip = new ArrayList<>();

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return The sideTrip
     */
    public List<SideTrip> getSideTrip() {
        // Hands out the live list, not a copy.
        return sideTrip;
    }

    /**
     * @param sideTrip The data
     */
    public void setSideTrip(List<SideTrip> sideTrip) {
        this.sideTrip = sideTrip;
    }

    @Override
    public RequestResult.API type() {
        return RequestResult.API.SIDE_TRIPS;
    }
}
