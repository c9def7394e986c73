package com.brirotix.gdxgame.collision;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

/**
 * A few collisions
 */
public abstract class PolygonCollisions {

    /**
     * Scratch vectors shared by every call, reused instead of allocating two vectors per edge.
     */
    static final Vector2 circleCenter = new Vector2();
    static final Vector2 segmentStart = new Vector2();
    static final Vector2 segmentEnd = new Vector2();

    //Tests every polygon edge against the circle, then whether the circle's center lies inside the polygon
    public static boolean intersectsCircle(Polygon polygon, Circle circle) {
        float[] transformedVer = polygon.getTransformedVertices();

        circleCenter.set(circle.x, circle.y);
        // Intersector.intersectSegmentCircle compares against the squared radius, so it is squared
        // once here rather than per edge.
        float squaredRadius = circle.radius * circle.radius;

        int i, l;
        // Vertices are flat x,y pairs, so i steps by 2 and each step tests the edge that ends at
        // vertex i/2.
        for (i = 0, l = transformedVer.length; i < l; i+=2) {
            if (i == 0) {
                //Closing edge from the last vertex back to the first
                if (Intersector.intersectSegmentCircle(segmentStart.set(transformedVer[l - 2], transformedVer[l - 1]), segmentEnd.set(transformedVer[i], transformedVer[i + 1]), circleCenter, squaredRadius)) {
                    return true;
                }
            } else {
                if (Intersector.intersectSegmentCircle(segmentStart.set(transformedVer[i - 2], transformedVer[i - 1]), segmentEnd.set(transformedVer[i], transformedVer[i + 1]), circleCenter, squaredRadius)) {
                    return true;
                }
            }
        }

        // Reached only when no edge touches the circle; this catches a circle lying wholly inside
        // the polygon.
        return polygon.contains(circle.x, circle.y);
    }
}
