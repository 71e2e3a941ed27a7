// Stand-in for the Tencent location SDK's TencentLocationManager (a device). The served SDK 7.2.8 lacks
// setUserAgreePrivacy, and its classes fail the JVM's bytecode verifier, so the package is replaced. A fix is
// the last location that Android's LocationManager holds (GPS, else network), with the address that the
// place-search stand-in finds for it; it is delivered on the given looper, once or every interval.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.HttpResponseListener;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.HashMap;
import java.util.Map;

/**
 * Each request ends in report, which pairs the device's last known fix with the address from
 * geo2address. That address is read as soon as the geo2address call returns, so it is null if
 * onSuccess has not run by then or the search fails. A repeating request is a runnable that posts
 * itself again after each report. The updates map ties each listener to its handler, so asking
 * again or calling removeUpdates first empties that handler's queue. Intervals under 1000 ms
 * become 1000.
 */
public class TencentLocationManager {
    public static final int COORDINATE_TYPE_GCJ02 = 1;
    private static TencentLocationManager instance;
    private final Context context;
    private final Map<TencentLocationListener, Handler> updates = new HashMap<>();
    private int coordinateType;

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) instance = new TencentLocationManager(context);
        return instance;
    }

    /** The stand-in has no terms to agree to. */
    public static void setUserAgreePrivacy(boolean agree) {
    }

    public void setCoordinateType(int coordinateType) {
        this.coordinateType = coordinateType;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        new Handler(looper).post(() -> report(listener));
        return 0;
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        return requestLocationUpdates(request, listener, Looper.myLooper());
    }

    /** Every interval, at least a second; on the main looper when looper is null. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        removeUpdates(listener);
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        long interval = Math.max(request.getInterval(), 1000);
        updates.put(listener, handler);
        handler.post(new Runnable() {
            @Override
            public void run() {
                report(listener);
                handler.postDelayed(this, interval);
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Handler handler = updates.remove(listener);
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    private void report(TencentLocationListener listener) {
        LocationManager system = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix;
        try {
            fix = system.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) fix = system.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            listener.onLocationChanged(null, TencentLocation.ERROR_UNKNOWN, "没有定位权限");
            return;
        }
        if (fix == null) {
            listener.onLocationChanged(null, TencentLocation.ERROR_UNKNOWN, "暂时无法获取位置");
            return;
        }
        Geo2AddressResultObject.ReverseAddressResult[] address = new Geo2AddressResultObject.ReverseAddressResult[1];
        new TencentSearch(context).geo2address(new Geo2AddressParam(new LatLng(fix.getLatitude(), fix.getLongitude())),
                new HttpResponseListener<BaseObject>() {
                    @Override
                    public void onSuccess(int statusCode, BaseObject object) {
                        address[0] = ((Geo2AddressResultObject) object).result;
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString, Throwable throwable) {
                    }
                });
        listener.onLocationChanged(new TencentLocation(fix, address[0]), TencentLocation.ERROR_OK, "");
    }
}
