package com.garvotia.app.api.servicedata.place.helpers;

/**
 * Gson model for one check point of a place, as nested in the places list.
 */
public class CheckPoint extends PlaceService {
}
