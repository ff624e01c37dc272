/*
 * Copies a finished request's result into the HGApi field that matches the request's API kind.
 * Callers configure it fluently with setApi and setRequest, and both must be set before
 * assignValue, which switches on api and reads the result from request. Each case casts
 * getResult() to the list type for that kind, so a result of another type throws
 * ClassCastException. A kind with no case leaves hgApi untouched. The HGApi given to the
 * constructor is written in place, so other holders of that object see the new list.
 */
package com.garvotia.app.utils;

import com.garvotia.app.api.servicedata.ListAttractions;
import com.garvotia.app.api.servicedata.ListChecklist;
import com.garvotia.app.api.servicedata.ListCitation;
import com.garvotia.app.api.servicedata.ListGuidebookSafety;
import com.garvotia.app.api.servicedata.ListItinerary;
import com.garvotia.app.api.servicedata.ListPlace;
import com.garvotia.app.api.servicedata.ListPlaceCard;
import com.garvotia.app.api.servicedata.ListPlaceCardRelation;
import com.garvotia.app.api.servicedata.ListSideTrip;
import com.garvotia.app.api.servicedata.ListStayEat;
import com.garvotia.app.api.servicedata.ListStayEatReview;
import com.garvotia.app.api.servicedata.ListTrail;
import com.garvotia.app.asyncloader.helper.RequestResult;

public class ApiFactory {

    HGApi hgApi;
    RequestResult.API api;
    RequestResult request;

    public ApiFactory(HGApi hgApi) {
        this.hgApi = hgApi;
    }

    /**
     * Returns this so the call can be chained with setRequest and assignValue.
     */
    public ApiFactory setApi(RequestResult.API api) {
        this.api = api;
        return this;
    }

    public ApiFactory setRequest(RequestResult request) {
        this. request = request;
        return this;
    }

    /**
     * A null api makes the enum switch throw NullPointerException. For example, api CARDS with a
     * request holding a ListPlaceCard sets hgApi.listPlaceCard and changes no other field.
     */
    public void assignValue() {
        switch (api) {
            case PLACES:
                hgApi.listPlace = (ListPlace) request.getResult();
                break;
            case CARDS:
                hgApi.listPlaceCard = (ListPlaceCard) request.getResult();
                break;
            case CARDS_RELATION:
                hgApi.listPlaceCardRelation = (ListPlaceCardRelation) request.getResult();
                break;
            case ATTRACTIONS:
                hgApi.listAttractions = (ListAttractions) request.getResult();
                break;
            case SIDE_TRIPS:
                hgApi.listSideTrip = (ListSideTrip) request.getResult();
                break;
            case LODGES:
                hgApi.listStayEat = (ListStayEat) request.getResult();
                break;
            case LODGE_REVIEWS:
                hgApi.listStayEatReview = (ListStayEatReview) request.getResult();
                break;
            case TRAILS:
                hgApi.listTrail = (ListTrail) request.getResult();
                break;
            case ITINERARY:
                hgApi.listItinerary = (ListItinerary) request.getResult();
                break;
            case CITATION:
                hgApi.listCitation = (ListCitation) request.getResult();
                break;
            case CHECKLISTS:
                hgApi.listChecklist = (ListChecklist) request.getResult();
                break;
            case GUIDEBOOK_SAFETY:
                hgApi.listGuidebookSafety = (ListGuidebookSafety) request.getResult();
                break;
        }
    }
}
