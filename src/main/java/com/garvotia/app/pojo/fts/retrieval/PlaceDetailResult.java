/*
 * Serializable holder that pairs a place with its trail data, filled through the setters. toString
 * prints both, so both must be set before calling it.
 */
package com.garvotia.app.pojo.fts.retrieval;

import com.garvotia.app.pojo.PlaceData;
import com.garvotia.app.pojo.TrailData;

import java.io.Serializable;

public class PlaceDetailResult implements Serializable {

	PlaceData upcomingPlace;
	TrailData trailData;

	public TrailData getTrailData() {
		return trailData;
	}

	public void setTrailData(TrailData trailData) {
		this.trailData = trailData;
	}

	public PlaceData getUpcomingPlace() {
		return upcomingPlace;
	}

	public void setUpcomingPlace(PlaceData upcomingPlace) {
		this.upcomingPlace = upcomingPlace;
	}

	@Override
	public String toString() {
		// Calls toString on both fields directly, so either field being null throws a
		// NullPointerException here.
		return String.format(
				"***********************************************\n"
						+ "Place-Detail-Result\nPlace-Data:\n%s\nTrail-Data:\n%s\n"
						+ "***********************************************\n",
				upcomingPlace.toString(), trailData.toString());
	}
}
