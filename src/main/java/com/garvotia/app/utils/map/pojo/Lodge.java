/*
 * Carries one lodge row as plain strings for a map marker. Only the name, location, place id and
 * place name can be read back; every other field is set but has no getter here. Each amenity
 * (wifi, phone, camp site, shower, hot shower and charging) has its own availability and price
 * strings, and nothing in this class ties a pair together or checks its values.
 */
package com.garvotia.app.utils.map.pojo;

/**
 * A lodge (stay-eat row) shown as a map marker. Location is WKT text, e.g. "POINT (85.3 27.7)".
 */
public class Lodge {

    private String id;
    private String name;
    /**
     * WKT point text with longitude before latitude, stored unparsed.
     */
    private String location;
    private String placeId;
    private String placeName;
    private String contactNumber;
    /**
     * The rating is kept as text, so no numeric range is enforced here.
     */
    private String rating;
    private String highlight;
    /**
     * The lodge's own price string, separate from the per-amenity price fields below.
     */
    private String price;
    private String picture;
    /**
     * An availability flag and its price are set independently, so a price may be present while
     * availability says otherwise; a consumer has to decide which one to trust.
     */
    private String wifiAvailability;
    private String wifiPrice;
    private String phoneAvailability;
    private String phonePrice;
    private String campSiteAvailability;
    private String campSitePrice;
    private String showerAvailability;
    private String showerPrice;
    private String hotShowerAvailability;
    private String hotShowerPrice;
    private String chargeAvailability;
    private String chargePrice;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setWifiAvailability(String wifiAvailability) {
        this.wifiAvailability = wifiAvailability;
    }

    public void setWifiPrice(String wifiPrice) {
        this.wifiPrice = wifiPrice;
    }

    public void setPhoneAvailability(String phoneAvailability) {
        this.phoneAvailability = phoneAvailability;
    }

    public void setPhonePrice(String phonePrice) {
        this.phonePrice = phonePrice;
    }

    public void setCampSiteAvailability(String campSiteAvailability) {
        this.campSiteAvailability = campSiteAvailability;
    }

    public void setCampSitePrice(String campSitePrice) {
        this.campSitePrice = campSitePrice;
    }

    public void setShowerAvailability(String showerAvailability) {
        this.showerAvailability = showerAvailability;
    }

    public void setShowerPrice(String showerPrice) {
        this.showerPrice = showerPrice;
    }

    public void setHotShowerAvailability(String hotShowerAvailability) {
        this.hotShowerAvailability = hotShowerAvailability;
    }

    public void setHotShowerPrice(String hotShowerPrice) {
        this.hotShowerPrice = hotShowerPrice;
    }

    public void setChargeAvailability(String chargeAvailability) {
        this.chargeAvailability = chargeAvailability;
    }

    public void setChargePrice(String chargePrice) {
        this.chargePrice = chargePrice;
    }
}
