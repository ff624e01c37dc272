package com.garvotia.app.api.servicedata.place.helpers;

/**
 * Gson model for one eatery of a place, as nested in the places list.
 */
public class Eatery extends PlaceService {
}
