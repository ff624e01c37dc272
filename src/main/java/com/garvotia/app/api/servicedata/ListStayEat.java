/*
 * Gson-mapped response body for the stay_eat listing, holding the JSON status string and the data
 * array of StayEat entries, and tagged through ApiInterface as LODGES.
 */
package com.garvotia.app.api.servicedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garvotia.app.api.servicedata.stayeat.helpers.StayEat;
import com.garvotia.app.asyncloader.helper.RequestResult;
import com.garvotia.app.utils.ApiInterface;

import java.util.ArrayList;
import java.util.List;

public class ListStayEat implements ApiInterface {

    @Expose
    private String status;
    /**
     * Filled from the JSON key data; the initializer keeps the list empty, not null, when that key
     * is absent.
     */
    @SerializedName("data")
    @Expose
    private List<StayEat> stayEat = new ArrayList<StayEat>();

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
     * @return The stayEat
     */
    public List<StayEat> getStayEat() {
        return stayEat;
    }

    /**
     * @param stayEat The data
     */
    public void setStayEat(List<StayEat> stayEat) {
        this.stayEat = stayEat;
    }

    /**
     * The stay/eat data is tagged LODGES here.
     */
    @Override
    public RequestResult.API type() {
        return RequestResult.API.LODGES;
    }
}
