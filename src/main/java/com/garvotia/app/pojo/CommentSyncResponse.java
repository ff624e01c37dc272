package com.garvotia.app.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer to the review POST: {"status":"success","data":{"unique_id":"..."}}, where unique_id is
 * the local review id that was posted (CommentData's unique_id). Serializable, with its nested
 * type, so that it can travel in a loader's Bundle.
 */
public class CommentSyncResponse implements Serializable {

    @Expose
    private String status;

    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        @Expose
        @SerializedName("unique_id")
        private String uniqueId;

        public String getUniqueId() {
            return uniqueId;
        }
    }
}
