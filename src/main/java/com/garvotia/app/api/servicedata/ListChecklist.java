package com.garvotia.app.api.servicedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garvotia.app.api.servicedata.checklist.helper.Checklist;
import com.garvotia.app.asyncloader.helper.RequestResult;
import com.garvotia.app.utils.ApiInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Response body of the checklist_items route: a status string plus the "data" array.
 */
public class ListChecklist implements ApiInterface {

    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<Checklist> checklist = new ArrayList<>();

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return The checklist, empty (never null) when the response has no data
     */
    public List<Checklist> getChecklist() {
        if (checklist == null) {
            checklist = new ArrayList<>();
        }
        return checklist;
    }

    @Override
    public RequestResult.API type() {
        return RequestResult.API.CHECKLISTS;
    }
}
