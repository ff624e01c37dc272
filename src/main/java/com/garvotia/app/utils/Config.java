/*
 * Holds fixed region names, flavor keys and response resource paths, and turns region and
 * preference choices into concrete values. getBoundingBox maps a flavor key, compared ignoring
 * case, to a four-value box. The two location methods translate a Preferences option code into
 * milliseconds or metres. Each of the three methods falls back to a default when its input matches
 * no case, and none of them keeps any state.
 */
package com.garvotia.app.utils;

import com.garvotia.app.preferences.Preferences;

public class Config {

	/**
	 * Display names of the regions; getBoundingBox does not read these, it matches only the
	 * FLAVOR_ keys below.
	 */
	public static final String KATHMANDU = "Kathmandu Circuit";
	public static final String ABC = "Annapurna Base Camp";
	public static final String ANNAPURNA_CIRCUIT = "Annapurna Circuit";
	public static final String POONHILL = "Poonhill Trek";
	public static final String EVEREST = "Everest Circuit";


	/**
	 * Flavor keys that getBoundingBox compares its argument against ignoring case, so "ABC" and
	 * "abc" select the same box.
	 */
	public static final String FLAVOR_KATHMANDU_MANDALA = "dhk";
	public static final String FLAVOR_ABC = "abc";
	public static final String FLAVOR_ANNAPURNA = "annapurnacircuit";
	public static final String FLAVOR_POONHILL = "poonhill";
	public static final String FLAVOR_FARWEST_TERAI =  "far-west-terai";
	public static final String FLAVOR_EVEREST = "everest";

	/**
	 * Folder prefix that every LIST_ path below begins with.
	 */
	public static final String RESPONSES_FILE = "responses/";

	/**
	 * Each response path is RESPONSES_FILE followed by a list name.
	 */
	public static final String LIST_CHECKLIST_ITEMS = "responses/list_checklist_items";
	public static final String LIST_GUIDEBOOK_SAFETY = "responses/list_guidebook_saftey";
	public static final String LIST_ITINERARY = "responses/list_itinerary";
	public static final String LIST_TRAIL = "responses/list_trail";
	public static final String LIST_SIDETRIP = "responses/list_sidetrip";
	public static final String LIST_AVALANCHE_ROCKFALL = "responses/list_avalanche_rockfall";
	public static final String LIST_LODGE = "responses/list_stay_eat";
	public static final String LIST_ATTRACTIONS = "responses/list_attractions";
	public static final String LIST_PLACES = "responses/list_places";
	public static final String LIST_LODGE_REVIEW = "responses/list_stay_eat_review";
	public static final String LIST_IMAGE_CITATION = "responses/list_image_citation";
	public static final String LIST_PLACECARD = "responses/list_placecard";
	public static final String LIST_PLACE_PLACECARD_RELATION = "responses/list_place_placecard";

	// defined the boundaries of each region
	public static double[] getBoundingBox(String flavorName) {
		// Each branch sets the four locals and copies them into bbox. flavorName must not be null,
		// because equalsIgnoreCase is called on it.
		double upperLatitude = 0.0, leftLongitude = 0.0, downLatitude = 0.0, rightLongitude = 0.0;
		double[] bbox = new double[4];

		if (flavorName.equalsIgnoreCase(Config.FLAVOR_FARWEST_TERAI)) {
			upperLatitude = 29.1;
			leftLongitude = 82.0;
			downLatitude = 27.8;
			rightLongitude = 79.5;
			// Array layout shared by every branch: [0] upper latitude, [1] the value named
			// leftLongitude, [2] lower latitude, [3] the value named rightLongitude.
			bbox[0] = upperLatitude;
			bbox[1] = leftLongitude;
			bbox[2] = downLatitude;
			bbox[3] = rightLongitude;
		}  else if (flavorName.equalsIgnoreCase(Config.FLAVOR_ANNAPURNA)) {
			upperLatitude = 28.9;
			leftLongitude = 84.7;
			downLatitude = 28.21;
			rightLongitude = 83.4;
			bbox[0] = upperLatitude;
			bbox[1] = leftLongitude;
			bbox[2] = downLatitude;
			bbox[3] = rightLongitude;
		} else if (flavorName.equalsIgnoreCase(Config.FLAVOR_ABC)) {
			upperLatitude = 28.63;
			leftLongitude = 83.89;
			downLatitude = 28.27;
			rightLongitude = 83.5;
			bbox[0] = upperLatitude;
			bbox[1] = leftLongitude;
			bbox[2] = downLatitude;
			bbox[3] = rightLongitude;
		} else if (flavorName.equalsIgnoreCase(Config.FLAVOR_EVEREST)) {
			upperLatitude = 28.13;
			leftLongitude = 86.95;
			downLatitude = 27.67;
			rightLongitude = 86.5;
			bbox[0] = upperLatitude;
			bbox[1] = leftLongitude;
			bbox[2] = downLatitude;
			bbox[3] = rightLongitude;
		} else if (flavorName.equalsIgnoreCase(Config.FLAVOR_POONHILL)) {
			upperLatitude = 28.57;
			leftLongitude = 83.86;
			downLatitude = 28.27;
			rightLongitude = 83.59;
			bbox[0] = upperLatitude;
			bbox[1] = leftLongitude;
			bbox[2] = downLatitude;
			bbox[3] = rightLongitude;
		} else if (flavorName.equalsIgnoreCase(Config.FLAVOR_KATHMANDU_MANDALA)) {
			upperLatitude = 27.8488;
			leftLongitude = 85.6432;
			downLatitude = 27.700001;
			rightLongitude = 85.333336;
			bbox[0] = upperLatitude;
			bbox[1] = leftLongitude;
			bbox[2] = downLatitude;
			bbox[3] = rightLongitude;
		} else {
			upperLatitude = 28.57;
			leftLongitude = 83.86;
			downLatitude = 28.27;
			rightLongitude = 83.59;
			bbox[0] = upperLatitude;
			bbox[1] = leftLongitude;
			bbox[2] = downLatitude;
			bbox[3] = rightLongitude;
		}

		return bbox;
	}

	/**
	 * Maps a Preferences interval option code to milliseconds; for example,
	 * LOCATION_UPDATE_MEDIUM_INTERVAL gives 60000.
	 */
	public static int getLocationUpdateInterval(int distance) {
		int interval = 2000;

		// The case labels are Preferences constants. A code that matches none of the three keeps
		// the 2000 ms default.
		switch (distance) {
			case Preferences.LOCATION_UPDATE_SMALL_INTERVAL: {
				interval = 2000; // 2 seconds
				break;
			}
			case Preferences.LOCATION_UPDATE_MEDIUM_INTERVAL: {
				interval = 60000; // 1 minute
				break;
			}
			case Preferences.LOCATION_UPDATE_LARGE_INTERVAL: {
				interval = 600000; // 10 minutes
				break;
			}
		}

		return interval;
	}

	/**
	 * Maps a Preferences displacement option code to metres. A code outside the six cases returns
	 * 10, the same as LOCATION_UPDATE_DISPLACEMENT_10m.
	 */
	public static int getLocationUpdateSmallestDisplacement(int displacement) {
		int d = 10; // default 10 meters

		switch (displacement) {
			case Preferences.LOCATION_UPDATE_DISPLACEMENT_10m: {
				d = 10; // 10 meters
				break;
			}
			case Preferences.LOCATION_UPDATE_DISPLACEMENT_20m: {
				d = 20; // 20 meters
				break;
			}
			case Preferences.LOCATION_UPDATE_DISPLACEMENT_50m: {
				d = 50; // 50 meters
				break;
			}
			case Preferences.LOCATION_UPDATE_DISPLACEMENT_100m: {
				d = 100; // 100 meters
				break;
			}
			case Preferences.LOCATION_UPDATE_DISPLACEMENT_500m: {
				d = 500; // 500 meters
				break;
			}
			case Preferences.LOCATION_UPDATE_DISPLACEMENT_1000m: {
				d = 1000; // 1000 meters
				break;
			}
		}

		return d;
	}
}
