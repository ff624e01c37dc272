package com.garvotia.app.map;

import com.garvotia.app.constants.Naming;

import java.util.HashMap;
import java.util.List;

import org.mapsforge.core.model.LatLong;

/**
 * Works out where a position lies on an itinerary: the place last passed (current), the next one
 * (upcoming) and the time left to reach it (ETA, in the unit of the trails' time). The places and
 * the position are put on the GPX track at their nearest track point and compared by the distance
 * walked along the track from its start.
 */
public class TrekCalculator {

    private final NavigationDataSet dataSet;
    /**
     * Distance along the track from its first point to each track point, in metres.
     */
    private final double[] walked;

    public TrekCalculator(NavigationDataSet dataSet) {
        this.dataSet = dataSet;
        List<TrackPoint> track = dataSet.getTrackpoints();
        walked = new double[track == null ? 0 : track.size()];
        for (int i = 1; i < walked.length; i++) {
            walked[i] = walked[i - 1] + latLong(track.get(i - 1)).sphericalDistance(latLong(track.get(i)));
        }
    }

    /**
     * The progress sent to the screens with MSG_GET_PREFERENCES, under the keys they read; null
     * when the itinerary has no places or no track. The trek counts as completed at the last place.
     */
    public HashMap<Object, Object> calculate(double latitude, double longitude) {
        List<PlaceMark> places = dataSet.getPlaceMarks();
        if (places == null || places.isEmpty() || walked.length == 0) {
            return null;
        }
        double position = walkedTo(new LatLong(latitude, longitude));
        int current = 0;
        for (int i = 1; i < places.size(); i++) {
            if (walkedTo(latLong(places.get(i))) <= position) {
                current = i;
            }
        }
        int upcoming = current + 1 < places.size() ? current + 1 : -1;

        int eta = 0;
        if (upcoming != -1) {
            double start = walkedTo(latLong(places.get(current)));
            double end = walkedTo(latLong(places.get(upcoming)));
            double left = end > start ? Math.max(0, Math.min(1, (end - position) / (end - start))) : 0;
            eta = (int) Math.ceil(trailTime(places.get(current).getId(), places.get(upcoming).getId()) * left);
        }

        HashMap<Object, Object> info = new HashMap<>();
        info.put("trek_status", upcoming == -1);
        info.put(Naming.CURRENT_PLACE, places.get(current).getId());
        info.put(Naming.UPCOMING_PLACE, upcoming == -1 ? null : places.get(upcoming).getId());
        info.put("eta", eta);
        info.put(Naming.CURRENT_INDEX, current);
        info.put(Naming.UPCOMING_INDEX, upcoming);
        info.put(Naming.PREVIOUS_INDEX, current - 1);
        info.put(Naming.TREK_SELECTION, dataSet.wayPointSetIndex);
        info.put(Naming.LIST_SIZE, places.size());
        return info;
    }

    /**
     * The time of the trail from place A to place B, or 0 when there is none or it is no number.
     */
    private double trailTime(String placeA, String placeB) {
        for (Trail trail : dataSet.getTrails()) {
            if (placeA.equals(trail.getPlaceA()) && placeB.equals(trail.getPlaceB()) && trail.getTime() != null) {
                try {
                    return Double.parseDouble(trail.getTime());
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * The distance walked along the track up to the track point nearest to the given one.
     */
    private double walkedTo(LatLong point) {
        List<TrackPoint> track = dataSet.getTrackpoints();
        int nearest = 0;
        double nearestDistance = Double.MAX_VALUE;
        for (int i = 0; i < track.size(); i++) {
            double distance = point.sphericalDistance(latLong(track.get(i)));
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = i;
            }
        }
        return walked[nearest];
    }

    private static LatLong latLong(TrackPoint point) {
        return new LatLong(point.getLatitude(), point.getLongitude());
    }

    private static LatLong latLong(PlaceMark place) {
        return new LatLong(place.getLatitude(), place.getLongitude());
    }
}
