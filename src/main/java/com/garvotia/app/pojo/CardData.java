package com.garvotia.app.pojo;

import java.io.Serializable;

/**
 * A place card or side trip found by search, as CardResultActivity shows it. It is Serializable so
 * it can be passed under "result_card".
 */
public class CardData implements Serializable {

    String name;
    String detail;
    String placeName;
    String photo;
    /**
     * Only side trips have one; it stays null for place cards.
     */
    String estimatedTime;
    /**
     * Only side trips have one; it stays null for place cards.
     */
    MountainFinderData mountainFinderData;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getEstimatedTime() {
        return estimatedTime;
    }

    public void setEstimatedTime(String estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public MountainFinderData getMountainFinderData() {
        return mountainFinderData;
    }

    public void setMountainFinderData(MountainFinderData mountainFinderData) {
        this.mountainFinderData = mountainFinderData;
    }
}
