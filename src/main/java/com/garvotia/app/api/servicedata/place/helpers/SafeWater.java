package com.garvotia.app.api.servicedata.place.helpers;

/**
 * Gson model for one safe water station of a place, as nested in the places list.
 */
public class SafeWater extends PlaceService {
}
