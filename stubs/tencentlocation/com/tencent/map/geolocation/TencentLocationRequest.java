// Stand-in for the Tencent location SDK's TencentLocationRequest: how often to report; the stand-in always
// reports the administrative area and takes its fixes from Android's LocationManager.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    public static final int REQUEST_LEVEL_ADMIN_AREA = 3;
    private long interval = 10_000;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public TencentLocationRequest setRequestLevel(int level) {
        return this;
    }

    public TencentLocationRequest setAllowGPS(boolean allow) {
        return this;
    }

    public TencentLocationRequest setAllowDirection(boolean allow) {
        return this;
    }

    public TencentLocationRequest setIndoorLocationMode(boolean indoor) {
        return this;
    }
}
