// Stand-in for the Tencent location SDK's TencentLocation (the served SDK 7.2.8 does not run on the JVM, see
// TencentLocationManager): a location fix with its address and administrative area.
package com.tencent.map.geolocation;

import android.location.Location;

import com.tencent.lbssearch.object.result.Geo2AddressResultObject;

public class TencentLocation {
    public static final int ERROR_OK = 0;
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_BAD_JSON = 2;
    public static final int ERROR_UNKNOWN = 404;

    private final Location fix;
    private final Geo2AddressResultObject.ReverseAddressResult address;

    /** address is null when the point has none. */
    TencentLocation(Location fix, Geo2AddressResultObject.ReverseAddressResult address) {
        this.fix = fix;
        this.address = address;
    }

    public double getLatitude() {
        return fix.getLatitude();
    }

    public double getLongitude() {
        return fix.getLongitude();
    }

    public float getAccuracy() {
        return fix.getAccuracy();
    }

    public String getProvider() {
        return fix.getProvider();
    }

    public String getName() {
        return address == null ? null : address.formatted_addresses.rough;
    }

    public String getAddress() {
        return address == null ? null : address.address;
    }

    public String getNation() {
        return address == null ? null : address.ad_info.nation;
    }

    public String getProvince() {
        return address == null ? null : address.ad_info.province;
    }

    public String getCity() {
        return address == null ? null : address.ad_info.city;
    }

    public String getDistrict() {
        return address == null ? null : address.ad_info.district;
    }

    public String getCityCode() {
        return address == null ? null : address.ad_info.city_code;
    }

    // the stand-in's places carry no street, number, town or village
    public String getStreet() {
        return "";
    }

    public String getStreetNo() {
        return "";
    }

    public String getTown() {
        return "";
    }

    public String getVillage() {
        return "";
    }
}
