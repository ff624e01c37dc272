/*
 * Collects the app's service results in one object, with one public field per data type and a
 * getter for each. The constructor creates an ApiFactory bound to this instance. assignValue hands
 * the factory an API kind and a request result, then asks it to assign the value. Because the
 * fields are public, the factory, which holds this instance, can set them without setters. Every
 * field is null until something assigns it, and a getter called before then returns null.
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

public class HGApi {
    /**
     * Created once in the constructor and shared by every assignValue call on this instance.
     */
    private ApiFactory apiFactory;

    public ListPlace listPlace;
    public ListItinerary listItinerary;
    public ListPlaceCard listPlaceCard;
    public ListPlaceCardRelation listPlaceCardRelation;
    public ListSideTrip listSideTrip;
    public ListStayEat listStayEat;
    public ListStayEatReview listStayEatReview;
    public ListTrail listTrail;
    public ListCitation listCitation;
    public ListAttractions listAttractions;
    public ListChecklist listChecklist;
    public ListGuidebookSafety listGuidebookSafety;



    public HGApi(){
        apiFactory = new ApiFactory(this);
    }

    public void assignValue(RequestResult.API api, RequestResult requestResult){
        // The API kind and the result are set on the factory before its own assignValue runs, and
        // the chained calls keep that order.
        apiFactory.setApi(api).setRequest(requestResult).assignValue();
    }

    public ListPlace getListPlace() {
        return listPlace;
    }

    public ListItinerary getListItinerary() {
        return listItinerary;
    }

    public ListPlaceCard getListPlaceCard() {
        return listPlaceCard;
    }

    public ListPlaceCardRelation getListPlaceCardRelation() {
        return listPlaceCardRelation;
    }

    public ListSideTrip getListSideTrip() {
        return listSideTrip;
    }

    public ListStayEat getListStayEat() {
        return listStayEat;
    }

    public ListStayEatReview getListStayEatReview() {
        return listStayEatReview;
    }

    public ListTrail getListTrail() {
        return listTrail;
    }

    public ListCitation getListCitation() {
        return listCitation;
    }

    public ListAttractions getListAttractions() {
        return listAttractions;
    }

    public ListChecklist getListChecklist() {
        return listChecklist;
    }

    public ListGuidebookSafety getListGuidebookSafety() {
        return listGuidebookSafety;
    }
}
