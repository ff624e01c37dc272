/*
 * Gson data holder for one room option: a type label and its price, read from the hotel_room_type
 * and room_price keys.
 */
package com.garvotia.app.api.servicedata.stayeat.helpers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoomType {

    @Expose
    @SerializedName("hotel_room_type")
    private String hotelRoomType;

    /**
     * The price is the raw JSON string, with no number parsing or currency handling, so callers
     * must convert it themselves.
     */
    @Expose
    @SerializedName("room_price")
    private String roomPrice;

    /**
     * @return The hotelRoomType
     */
    public String getHotelRoomType() {
        return hotelRoomType;
    }

    /**
     * @param hotelRoomType The hotel_room_type
     */
    public void setHotelRoomType(String hotelRoomType) {
        this.hotelRoomType = hotelRoomType;
    }

    /**
     * @return The roomPrice
     */
    public String getRoomPrice() {
        return roomPrice;
    }

    /**
     * @param roomPrice The room_price
     */
    public void setRoomPrice(String roomPrice) {
        this.roomPrice = roomPrice;
    }
}
