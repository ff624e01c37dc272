/*
 * Plain holder grouping one PlaceData, a list of PlaceData and an itinerary-selected flag, with
 * getters and setters and no logic; the fields are package-private, so same-package code can also
 * reach them directly.
 */
package com.garvotia.app.pojo;

import java.io.Serializable;
import java.util.List;

public class PlaceDetailData implements Serializable
{
    boolean isItinerarySelected;
    PlaceData placeData;
    List<PlaceData> dataList;

    public List<PlaceData> getDataList() {
        return dataList;
    }

    public void setDataList(List<PlaceData> dataList) {
        this.dataList = dataList;
    }

    public PlaceData getPlaceData() {
        return placeData;
    }

    public void setPlaceData(PlaceData placeData) {
        this.placeData = placeData;
    }

    public boolean isItinerarySelected() {
        return isItinerarySelected;
    }

    public void setIsItinerarySelected(boolean isItinerarySelected) {
        this.isItinerarySelected = isItinerarySelected;
    }
}
