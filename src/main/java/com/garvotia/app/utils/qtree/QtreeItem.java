package com.garvotia.app.utils.qtree;

import com.google.maps.android.geometry.Point;
import com.google.maps.android.quadtree.PointQuadTree;

import org.mapsforge.core.model.LatLong;

/**
 * A position kept in a track's quadtree. The tree's bounds are -1..1 on both axes, so the point is
 * the position scaled into them: x is longitude / 180 and y is latitude / 90.
 */
public class QtreeItem implements PointQuadTree.Item {

    private final LatLong latLong;
    private final Point point;

    public QtreeItem(LatLong latLong) {
        this.latLong = latLong;
        this.point = new Point(latLong.longitude / 180d, latLong.latitude / 90d);
    }

    public LatLong getLatLong() {
        return latLong;
    }

    @Override
    public Point getPoint() {
        return point;
    }
}
