package com.garvotia.app.asyncloader.helper;

import java.io.Serializable;

/**
 * Use to store the result of API requests.
 */
public class RequestResult<Result> implements Serializable {

    public boolean status;
    public Result result;

    public API api = API.PLACES;


    public RequestResult(boolean status, Result result, API action) {
        this.status = status;
        this.result = result;
        this.api = action;
    }

    /**
     * Request for a boolean success flag.
     */
    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Request for the kind of action {@link com.garvotia.app.asyncloader.helper.RequestResult.API}
     */
    public API getAPI() {
        return this.api;
    }

    public void setAPI(API api){
        this.api = api;
    }

    public enum API{
        PLACES,
        ITINERARY,
        CARDS,
        CARDS_RELATION,
        SIDE_TRIPS,
        LODGES,
        LODGE_REVIEWS,
        TRAILS,
        CITATION,
        ATTRACTIONS,
        CHECKLISTS,
        GUIDEBOOK_SAFETY,
        FINISHED;

        /**
         * Names that do not match a constant exactly fall back to PLACES instead of throwing.
         * valueOf is case sensitive, and a null name is caught here too.
         */
        public static API getEnum(String api){
            try{
                return valueOf(api);
            }
            catch (Exception e){
                return API.PLACES;
            }
        }

        /**
         * Helper method to get position index in API requests.
         * @param api The API action.
         * @return Index of the API call in the list, -1 if it has none.
         */
        public static int getDownloadIndex(API api){
            // Indexes are 1-based in declaration order, so PLACES is 1 and GUIDEBOOK_SAFETY is 12.
            // A null api throws NullPointerException at the switch.
            switch (api){
                case PLACES :
                    return 1;
                case ITINERARY :
                    return 2;
                case CARDS :
                    return 3;
                case CARDS_RELATION:
                    return 4;
                case SIDE_TRIPS :
                    return 5;
                case LODGES :
                    return 6;
                case LODGE_REVIEWS :
                    return 7;
                case TRAILS :
                    return 8;
                case CITATION :
                    return 9;
                case ATTRACTIONS :
                    return 10;
                case CHECKLISTS :
                    return 11;
                case GUIDEBOOK_SAFETY :
                    return 12;
            }
            // Only FINISHED has no case, so it is the one constant that gets -1.
            return -1;
        }
    }
}
