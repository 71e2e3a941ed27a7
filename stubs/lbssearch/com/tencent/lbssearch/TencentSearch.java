// Stand-in for Tencent's location web service client (place search, reverse geocoding and district lists; the
// service cannot be had here): answers from places.json beside it, a few provinces, cities and districts with
// places in them.
package com.tencent.lbssearch;

import android.content.Context;
import android.location.Location;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.param.DistrictChildrenParam;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.DistrictResultObject;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TencentSearch {
    private static List<Area> provinces;

    public TencentSearch(Context context) {
        synchronized (TencentSearch.class) {
            if (provinces == null) provinces = load();
        }
    }

    /** Places whose name or address holds the keyword, within the boundary. */
    public void search(SearchParam param, HttpResponseListener<BaseObject> listener) {
        SearchResultObject answer = new SearchResultObject();
        for (Area[] d : districts()) {
            for (int i = 0; i < d[2].places.size(); i++) {
                Place place = d[2].places.get(i);
                LatLng point = new LatLng(place.lat, place.lng);
                String address = address(d, place);
                if ((place.title.contains(param.keyword) || address.contains(param.keyword)) && param.boundary.contains(point)) {
                    SearchResultObject.SearchResultData data = new SearchResultObject.SearchResultData();
                    data.id = d[2].id + "-" + i;
                    data.title = place.title;
                    data.address = address;
                    data.latLng = point;
                    data.ad_info = adInfo(d);
                    answer.data.add(data);
                }
            }
        }
        // The listener is called on the caller's thread before search returns, unlike the real
        // client, which asks the web service over the network and answers later; geo2address and
        // getDistrictChildren do the same.
        listener.onSuccess(200, answer);
    }

    /** The district with the nearest centre (within 100 km) and its nearest place. */
    public void geo2address(Geo2AddressParam param, HttpResponseListener<BaseObject> listener) {
        Area[] nearest = null;
        float best = 100_000;
        for (Area[] d : districts()) {
            float distance = distance(param.location, d[2].lat, d[2].lng);
            if (distance < best) {
                best = distance;
                nearest = d;
            }
        }
        if (nearest == null) {
            listener.onFailure(404, "该位置不在服务范围内", null);
            return;
        }
        Place place = Collections.min(nearest[2].places, (a, b) ->
                Float.compare(distance(param.location, a.lat, a.lng), distance(param.location, b.lat, b.lng)));
        Geo2AddressResultObject answer = new Geo2AddressResultObject();
        answer.result.address = address(nearest, place);
        answer.result.formatted_addresses.rough = nearest[1].fullname + nearest[2].fullname;
        answer.result.ad_info = adInfo(nearest);
        listener.onSuccess(200, answer);
    }

    /** The provinces, or the children of the district with the param's id. */
    public void getDistrictChildren(DistrictChildrenParam param, HttpResponseListener<BaseObject> listener) {
        List<Area> children = param.id == null ? provinces : childrenOf(provinces, param.id);
        if (children == null) {
            listener.onFailure(404, "无此行政区划: " + param.id, null);
            return;
        }
        List<DistrictResultObject.DistrictResult> list = new ArrayList<>();
        for (Area area : children) {
            DistrictResultObject.DistrictResult result = new DistrictResultObject.DistrictResult();
            result.id = area.id;
            result.name = area.name;
            result.fullname = area.fullname;
            result.latLng = new LatLng(area.lat, area.lng);
            list.add(result);
        }
        DistrictResultObject answer = new DistrictResultObject();
        answer.result = Collections.singletonList(list);
        listener.onSuccess(200, answer);
    }

    private static List<Area> childrenOf(List<Area> areas, int id) {
        for (Area area : areas) {
            if (area.id == id) return area.children != null ? area.children : Collections.emptyList();
            List<Area> found = area.children != null ? childrenOf(area.children, id) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** Each district with its province and city. */
    private static List<Area[]> districts() {
        List<Area[]> list = new ArrayList<>();
        for (Area province : provinces)
            for (Area city : province.children)
                for (Area district : city.children) list.add(new Area[]{province, city, district});
        return list;
    }

    private static String address(Area[] d, Place place) {
        String city = d[1].fullname.equals(d[0].fullname) ? "" : d[1].fullname;
        return d[0].fullname + city + d[2].fullname + place.address;
    }

    private static SearchResultObject.AdInfo adInfo(Area[] d) {
        SearchResultObject.AdInfo info = new SearchResultObject.AdInfo();
        info.nation = "中国";
        info.province = d[0].fullname;
        info.city = d[1].fullname;
        info.district = d[2].fullname;
        info.city_code = String.valueOf(d[1].id);
        return info;
    }

    private static float distance(LatLng from, double lat, double lng) {
        float[] result = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, lat, lng, result);
        return result[0];
    }

    private static List<Area> load() {
        try (Reader reader = new InputStreamReader(TencentSearch.class.getResourceAsStream("places.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<Area>>() {}.getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class Area {
        int id;
        String name;
        String fullname;
        double lat;
        double lng;
        List<Area> children;
        List<Place> places;
    }

    private static class Place {
        String title;
        String address;
        double lat;
        double lng;
    }
}
