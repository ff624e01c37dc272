package com.garvotia.app.api.servicedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garvotia.app.api.servicedata.citation.helper.Citation;
import com.garvotia.app.asyncloader.helper.RequestResult;
import com.garvotia.app.utils.ApiInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Response body of the image_citation route: a status string plus the "data" array.
 */
public class ListCitation implements ApiInterface {

    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<Citation> citation = new ArrayList<>();

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return The citation, empty (never null) when the response has no data
     */
    public List<Citation> getCitation() {
        if (citation == null) {
            citation = new ArrayList<>();
        }
        return citation;
    }

    @Override
    public RequestResult.API type() {
        return RequestResult.API.CITATION;
    }
}
