// Stand-in for the Tencent location web service client's Geo2AddressParam: the point to find the address of.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Geo2AddressParam {
    public final LatLng location;

    public Geo2AddressParam(LatLng location) {
        this.location = location;
    }
}
