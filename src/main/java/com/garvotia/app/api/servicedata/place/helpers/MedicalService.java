package com.garvotia.app.api.servicedata.place.helpers;

/**
 * Gson model for one medical service of a place, as nested in the places list.
 */
public class MedicalService extends PlaceService {
}
