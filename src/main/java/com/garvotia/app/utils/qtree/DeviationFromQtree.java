package com.garvotia.app.utils.qtree;

import com.google.maps.android.geometry.Bounds;
import com.google.maps.android.quadtree.PointQuadTree;

/**
 * Tells whether a position is off a track whose points are kept in a quadtree of QtreeItem.
 */
public class DeviationFromQtree {

    /**
     * A position farther than this from every track point is off the route, in metres.
     */
    public static final double DEVIATION_RADIUS_METERS = 200;

    /**
     * Metres in one degree of latitude.
     */
    private static final double METERS_PER_DEGREE = 111320;

    private final PointQuadTree<QtreeItem> tree;

    public DeviationFromQtree(PointQuadTree<QtreeItem> tree) {
        this.tree = tree;
    }

    /**
     * Looks for a track point within DEVIATION_RADIUS_METERS of the position. Returns true when
     * there is none, i.e. the position is off the route (an empty tree gives true as well).
     */
    public boolean findClosestCluster(QtreeItem position) {
        double latitude = position.getLatLong().latitude;
        double degreesLat = DEVIATION_RADIUS_METERS / METERS_PER_DEGREE;
        double cosLat = Math.cos(Math.toRadians(latitude));
        // Near the poles a degree of longitude shrinks to nothing: search every longitude there.
        double degreesLon = cosLat > 1e-6 ? DEVIATION_RADIUS_METERS / (METERS_PER_DEGREE * cosLat) : 180;

        // The same scaling as QtreeItem: x is longitude / 180, y is latitude / 90.
        double halfWidth = degreesLon / 180d;
        double halfHeight = degreesLat / 90d;
        double x = position.getPoint().x;
        double y = position.getPoint().y;
        Bounds searchBounds = new Bounds(x - halfWidth, x + halfWidth, y - halfHeight, y + halfHeight);

        for (QtreeItem item : tree.search(searchBounds)) {
            if (position.getLatLong().sphericalDistance(item.getLatLong()) <= DEVIATION_RADIUS_METERS) {
                return false;
            }
        }
        return true;
    }
}
