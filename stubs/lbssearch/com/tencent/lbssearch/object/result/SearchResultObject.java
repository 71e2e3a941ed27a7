// Stand-in for the Tencent location web service client's SearchResultObject: the places a search found, each
// with its administrative area.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SearchResultObject extends BaseObject {
    public List<SearchResultData> data = new ArrayList<>();

    public static class SearchResultData {
        public String id;
        public String title;
        public String address;
        public LatLng latLng;
        public AdInfo ad_info;
    }

    public static class AdInfo {
        public String nation;
        public String province;
        public String city;
        public String district;
        public String city_code;
    }
}
