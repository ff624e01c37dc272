/*
 * Holds one region's navigation data: place marks, an up and a down waypoint list, track points,
 * trails, the region item and a point quadtree. The public index fields record the current
 * selection; wayPointSetIndex chooses which waypoint list getWayPoints returns. Setters store the
 * caller's list references directly. The getReadable methods and toString build labelled text
 * dumps from the element toString results. As a Serializable holder, it serializes only if the
 * objects it holds are serializable too.
 */
package com.garvotia.app.map;

import com.google.maps.android.quadtree.PointQuadTree;
import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.utils.qtree.QtreeItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public class NavigationDataSet implements Serializable
{
    private ArrayList<PlaceMark> placeMarks;
    // [0] holds the up waypoints, [1] the down waypoints
    private ArrayList<PlaceMark>[] wayPoints = new ArrayList[2];
    private ArrayList<TrackPoint> trackPoints;
    private ArrayList<Trail> trails;
    private RegionListingActivity.RegionItem regionItem;
    /**
     * Spatial index over QtreeItem; it stays null until setpQtree is called.
     */
    PointQuadTree<QtreeItem> pQtree;
    public int trailIndex = 0;
    public int placeMarkIndex = 0;
    public int wayPointIndex = 0;
    public int wayPointSetIndex = 0;
    /**
     * Starts at 120; no method here changes it.
     */
    public int totalTrekTime = 120;
    /**
     * Starts with every list empty and every index at zero, so the getters never return null lists
     * on a fresh instance.
     */
    public NavigationDataSet()
    {
        placeMarkIndex = 0;
        wayPointIndex = 0;
        wayPointSetIndex = 0;
        trailIndex = 0;
        placeMarks = new ArrayList<PlaceMark>();
        wayPoints[0] = new ArrayList<PlaceMark>();
        wayPoints[1] = new ArrayList<PlaceMark>();
        trackPoints = new ArrayList<TrackPoint>();
        trails = new ArrayList<Trail>();
    }
    public void setRegionItem(RegionListingActivity.RegionItem region)
    {
        regionItem = region;
    }
    public RegionListingActivity.RegionItem getRegionItem()
    {
        return regionItem;
    }
    public PointQuadTree<QtreeItem> getpQtree() {
        return pQtree;
    }
    public void setpQtree(PointQuadTree<QtreeItem> pQtree) {
        this.pQtree = pQtree;
    }

    /**
     * Reverses the list in place, so placeMarkIndex afterwards refers to the mirrored position.
     */
    public void reversePlaceMarksList()
    {
        Collections.reverse(placeMarks);
    }
    public ArrayList<TrackPoint> getTrackpoints()
    {
        return trackPoints;
    }

    /**
     * The reference is stored as given, so later changes the caller makes to the list appear here.
     */
    public void setTrackPoints(ArrayList<TrackPoint> trackPoints)
    {
        this.trackPoints = trackPoints;
    }

    public ArrayList<Trail> getTrails()
    {
        return trails;
    }

    public void setTrails(ArrayList<Trail> trails)
    {
        this.trails = trails;
    }

    public void appendTrail(Trail trail)
    {
        trails.add(trail);
    }

    /**
     * wayPointSetIndex must be 0 or 1; index 1 returns the down list, and any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public ArrayList<PlaceMark> getWayPoints()
    {
        return wayPoints[wayPointSetIndex];
    }

    public ArrayList<PlaceMark>[] getFullWayPoints()
    {
        return wayPoints;
    }

    /**
     * Concatenates every up waypoint, then every down waypoint, with no separator between entries.
     */
    public String getWayReadableWayPoints()
    {
        StringBuilder wayPointBuilder = new StringBuilder();
        for (ArrayList<PlaceMark> wayPoint : wayPoints)
        {
            for (PlaceMark placemark : wayPoint)
            {
                wayPointBuilder.append(placemark.toString());
            }
        }
        return wayPointBuilder.toString();
    }
    public String getWayPointUp()
    {
        StringBuilder wayPointBuilder = new StringBuilder();
        for (PlaceMark wayPoint : wayPoints[0])
        {
            wayPointBuilder.append(wayPoint.toString());
        }
        return wayPointBuilder.toString();
    }
    public String getWayPointDown()
    {
        StringBuilder wayPointBuilder = new StringBuilder();
        for (PlaceMark wayPoint : wayPoints[1])
        {
            wayPointBuilder.append(wayPoint.toString());
        }
        return wayPointBuilder.toString();
    }

    /**
     * direction 0 replaces the up list and 1 the down list; other values throw
     * ArrayIndexOutOfBoundsException.
     */
    public void setWayPoints(int direction, ArrayList<PlaceMark> wayPoints)
    {
        this.wayPoints[direction] = wayPoints;
    }

    public ArrayList<PlaceMark> getPlaceMarks()
    {
        return placeMarks;
    }

    public void setPlaceMarks(ArrayList<PlaceMark> placeMarks)
    {
        this.placeMarks = placeMarks;
    }

    public void appendPlacemark(PlaceMark placeMark)
    {
        placeMarks.add(placeMark);
    }

    @Override
    public String toString()
    {
        // Lists print in ArrayList form such as "[a, b]", and the waypoints print as the
        // concatenated text from getWayReadableWayPoints.
        return "PLACE MARKS ---> " + getPlaceMarks() + " --------------- \n" +
                "WAY POINTS ---> " + getWayReadableWayPoints() + " --------------- \n" +
                "TRACK POINTS ---> " + getTrackpoints() + " --------------- \n" +
                "TRAILS ---> " + getTrails() + " --------------- \n" ;

    }

    public String getReadablePlaceMarkStrings()
    {
        return "PLACE MARKS ---> " + getPlaceMarks() + " --------------- ";
    }
    public String getReadableWayPoints()
    {
        return "WAY POINTS ---> " + getWayReadableWayPoints() + " --------------- ";
    }
    public String getReadableTrackPoints()
    {
        return "TRACK POINTS ---> " + getTrackpoints() + " --------------- ";
    }
    public String getReadableTrails()
    {
        return "TRAILS ---> " + getTrails() + " --------------- ";
    }
    public  String getUpWayPoint()
    {
        return "UP WAYPOINT ---> " + getWayPointUp() + " ---------------------- ";
    }
    public  String getDownWayPoint()
    {
        return "DOWN WAYPOINT ---> " + getWayPointDown() + " ---------------------- ";
    }

}
