package com.garvotia.app.api.servicedata.place.helpers;

/**
 * Gson model for one bank of a place, as nested in the places list.
 */
public class Bank extends PlaceService {
}
