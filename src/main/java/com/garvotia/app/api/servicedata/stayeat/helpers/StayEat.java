/*
 * Holds one listing record read by Gson: id, place link, name, location, contact numbers, rating
 * and highlight text, pictures, service flags each paired with a price, and room types. Gson
 * matches each @SerializedName key, or the field name where there is none, and when Gson is built
 * to require @Expose every field here qualifies because each carries it. Every scalar stays the
 * raw JSON string, so this class applies no parsing, range check or default. The three list fields
 * start as empty ArrayLists, and their accessors pass list references through without copying.
 */
package com.garvotia.app.api.servicedata.stayeat.helpers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only the implicit no-arg constructor, so Gson can create instances with it and the
 * empty-list initializers run before JSON values are assigned.
 */
public class StayEat {

    @Expose
    private String id;

    /**
     * Holds the related place's id as a string; nothing here checks that such a place exists.
     */
    @Expose
    @SerializedName("place_id")
    private String placeId;

    @Expose
    private String name;

    @Expose
    private String location;

    /**
     * A missing contact_number key leaves the empty list, so callers can loop over it without a
     * null check unless setContactNumber stored null.
     */
    @Expose
    @SerializedName("contact_number")
    private List<String> contactNumber = new ArrayList<String>();

    /**
     * The rating stays a string, so comparing or averaging ratings needs a parse by the caller,
     * which must cope with empty or non-numeric text.
     */
    @Expose
    @SerializedName("honeyguide_rating")
    private String honeyguideRating;

    @Expose
    private String highlights;

    /**
     * Free text, kept apart from the per-service prices and the room prices; nothing here derives
     * one from the others.
     */
    @Expose
    @SerializedName("price_range")
    private String priceRange;

    @Expose
    private List<String> picture = new ArrayList<String>();

    /**
     * Each service_X field is followed by a service_X_price field; the two are independent
     * strings, and nothing here ties the price to the flag's value.
     */
    @Expose
    @SerializedName("service_wifi")
    private String serviceWifi;

    @Expose
    @SerializedName("service_wifi_price")
    private String serviceWifiPrice;

    @Expose
    @SerializedName("service_charging")
    private String serviceCharging;

    @Expose
    @SerializedName("service_charging_price")
    private String serviceChargingPrice;

    @Expose
    @SerializedName("service_phone")
    private String servicePhone;

    @Expose
    @SerializedName("service_phone_price")
    private String servicePhonePrice;

    @Expose
    @SerializedName("service_camp_site")
    private String serviceCampSite;

    @Expose
    @SerializedName("service_camp_site_price")
    private String serviceCampSitePrice;

    @Expose
    @SerializedName("service_shower")
    private String serviceShower;

    @Expose
    @SerializedName("service_shower_price")
    private String serviceShowerPrice;

    @Expose
    @SerializedName("service_hot_shower")
    private String serviceHotShower;

    @Expose
    @SerializedName("service_hot_shower_price")
    private String serviceHotShowerPrice;

    /**
     * Unlike the service fields above, this flag has no companion price field and its JSON key
     * lacks the service_ prefix.
     */
    @Expose
    @SerializedName("western_style_toilet")
    private String westernStyleToilet;


    /**
     * Uses the diamond form, so the element type RoomType comes from the declaration; Gson reads
     * that generic type from the field to build a RoomType for each array entry.
     */
    @Expose
    @SerializedName("room_types")
    private List<RoomType> roomTypes = new ArrayList<>();

    /**
     * @return The id
     */
    public String getId() {
        // The id arrives as a JSON string and is returned unchanged; no numeric conversion or
        // trimming happens.
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The placeId
     */
    public String getPlaceId() {
        return placeId;
    }

    /**
     * @param placeId The place_id
     */
    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     *
     * @return The location
     */
    public String getLocation() {
        return location;
    }

    /**
     *
     * @param location The location
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * @return The contactNumber List
     */
    public List<String> getContactNumber() {
        return contactNumber;
    }

    /**
     * @param contactNumber The contact_number
     */
    public void setContactNumber(List<String> contactNumber) {
        this.contactNumber = contactNumber;
    }

    /**
     * @return The honeyguideRating
     */
    public String getHoneyguideRating() {
        return honeyguideRating;
    }

    /**
     * @param honeyguideRating The honeyguide_rating
     */
    public void setHoneyguideRating(String honeyguideRating) {
        this.honeyguideRating = honeyguideRating;
    }

    /**
     * @return The highlights
     */
    public String getHighlights() {
        return highlights;
    }

    /**
     * @param highlights The highlights
     */
    public void setHighlights(String highlights) {
        this.highlights = highlights;
    }

    /**
     * @return The priceRange
     */
    public String getPriceRange() {
        return priceRange;
    }

    /**
     * @param priceRange The price_range
     */
    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    /**
     * @return The picture
     */
    public List<String> getPicture() {
        return picture;
    }

    /**
     * @param picture The picture
     */
    public void setPicture(List<String> picture) {
        // Passing null here makes getPicture return null afterwards instead of the empty list set
        // up at construction.
        this.picture = picture;
    }


    /**
     * @return The serviceWifi
     */
    public String getServiceWifi() {
        return serviceWifi;
    }

    /**
     * @param serviceWifi The service_wifi
     */
    public void setServiceWifi(String serviceWifi) {
        this.serviceWifi = serviceWifi;
    }

    /**
     * @return The serviceWifiPrice
     */
    public String getServiceWifiPrice() {
        // Returns the price text exactly as received; it is null when the JSON had no
        // service_wifi_price key and no setter ran.
        return serviceWifiPrice;
    }

    /**
     * @param serviceWifiPrice The service_wifi_price
     */
    public void setServiceWifiPrice(String serviceWifiPrice) {
        this.serviceWifiPrice = serviceWifiPrice;
    }

    /**
     * @return The serviceCharging
     */
    public String getServiceCharging() {
        return serviceCharging;
    }

    /**
     * @param serviceCharging The service_charging
     */
    public void setServiceCharging(String serviceCharging) {
        this.serviceCharging = serviceCharging;
    }

    /**
     * @return The serviceChargingPrice
     */
    public String getServiceChargingPrice() {
        return serviceChargingPrice;
    }

    /**
     * @param serviceChargingPrice The service_charging_price
     */
    public void setServiceChargingPrice(String serviceChargingPrice) {
        this.serviceChargingPrice = serviceChargingPrice;
    }

    /**
     * @return The servicePhone
     */
    public String getServicePhone() {
        return servicePhone;
    }

    /**
     * @param servicePhone The service_phone
     */
    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    /**
     * @return The servicePhonePrice
     */
    public String getServicePhonePrice() {
        return servicePhonePrice;
    }

    /**
     * @param servicePhonePrice The service_phone_price
     */
    public void setServicePhonePrice(String servicePhonePrice) {
        this.servicePhonePrice = servicePhonePrice;
    }

    /**
     * @return The serviceCampSite
     */
    public String getServiceCampSite() {
        return serviceCampSite;
    }

    /**
     * @param serviceCampSite The service_camp_site
     */
    public void setServiceCampSite(String serviceCampSite) {
        this.serviceCampSite = serviceCampSite;
    }

    /**
     * @return The serviceCampSitePrice
     */
    public String getServiceCampSitePrice() {
        return serviceCampSitePrice;
    }

    /**
     * @param serviceCampSitePrice The service_camp_site_price
     */
    public void setServiceCampSitePrice(String serviceCampSitePrice) {
        this.serviceCampSitePrice = serviceCampSitePrice;
    }

    /**
     * @return The serviceShower
     */
    public String getServiceShower() {
        // Shower and hot shower are separate keys with separate prices, so a listing may fill
        // either, both or neither.
        return serviceShower;
    }

    /**
     * @param serviceShower The service_shower
     */
    public void setServiceShower(String serviceShower) {
        this.serviceShower = serviceShower;
    }

    /**
     * @return The serviceShowerPrice
     */
    public String getServiceShowerPrice() {
        return serviceShowerPrice;
    }

    /**
     * @param serviceShowerPrice The service_shower_price
     */
    public void setServiceShowerPrice(String serviceShowerPrice) {
        this.serviceShowerPrice = serviceShowerPrice;
    }

    /**
     * @return The serviceHotShower
     */
    public String getServiceHotShower() {
        return serviceHotShower;
    }

    /**
     * @param serviceHotShower The service_hot_shower
     */
    public void setServiceHotShower(String serviceHotShower) {
        this.serviceHotShower = serviceHotShower;
    }

    /**
     * @return The serviceHotShowerPrice
     */
    public String getServiceHotShowerPrice() {
        return serviceHotShowerPrice;
    }

    /**
     * @param serviceHotShowerPrice The service_hot_shower_price
     */
    public void setServiceHotShowerPrice(String serviceHotShowerPrice) {
        this.serviceHotShowerPrice = serviceHotShowerPrice;
    }

    /**
     * @return The roomTypes
     */
    public List<RoomType> getRoomTypes() {
        // After deserialization, each RoomType in this list is the object Gson built for one entry
        // of the room_types array.
        return roomTypes;
    }

    /**
     * @param roomTypes The room_types
     */
    public void setRoomTypes(List<RoomType> roomTypes) {
        // Replaces the whole list reference; passing null makes later getRoomTypes calls return
        // null.
        this.roomTypes = roomTypes;
    }

    public void setWesternStyleToilet(String westernStyleToilet) {
        this.westernStyleToilet = westernStyleToilet;
    }

    /**
     * Returns null when the JSON had no western_style_toilet key and setWesternStyleToilet was
     * never called.
     */
    public String getWesternStyleToilet() {
        return westernStyleToilet;
    }
}
