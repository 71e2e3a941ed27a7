// Stand-in for the Tencent location web service client's SearchParam: a place search's keyword and where to
// look, near a point or everywhere.
package com.tencent.lbssearch.object.param;

import android.location.Location;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class SearchParam {
    public final String keyword;
    public final Boundary boundary;

    public SearchParam(String keyword, Boundary boundary) {
        this.keyword = keyword;
        this.boundary = boundary;
    }

    public interface Boundary {
        boolean contains(LatLng point);
    }

    /** Within radius metres of center. */
    public static class Nearby implements Boundary {
        private final LatLng center;
        private final int radius;

        public Nearby(LatLng center, int radius) {
            this.center = center;
            this.radius = radius;
        }

        @Override
        public boolean contains(LatLng point) {
            float[] distance = new float[1];
            Location.distanceBetween(center.latitude, center.longitude, point.latitude, point.longitude, distance);
            return distance[0] <= radius;
        }
    }

    /** The whole country. */
    public static class Region implements Boundary {
        @Override
        public boolean contains(LatLng point) {
            return true;
        }
    }
}
