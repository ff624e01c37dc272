package com.garvotia.app.api.servicedata.place.helpers;

/**
 * Gson model for one post office of a place, as nested in the places list.
 */
public class PostOffice extends PlaceService {
}
