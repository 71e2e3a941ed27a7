// Stand-in for the Tencent location web service client's DistrictResultObject: one list of districts, the
// children that were asked for.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class DistrictResultObject extends BaseObject {
    public List<List<DistrictResult>> result;

    public static class DistrictResult {
        public int id;
        public String name;
        public String fullname;
        public LatLng latLng;
        public List<String> pinyin;
        public List<Integer> cidx;
        public List<List<LatLng>> polygon;
    }
}
