// Stand-in for Tencent's TIMPush (the push service cannot be had here): registerPush reports its outcome, and
// a click on a push notification, which reaches TIMPushClickReceiver, is handed to the added listeners.
package com.tencent.qcloud.tim.push;

import android.content.Context;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMPushManager {
    private static final TIMPushManager instance = new TIMPushManager();
    private final List<TIMPushListener> listeners = new CopyOnWriteArrayList<>();
    private String token;

    public static TIMPushManager getInstance() {
        return instance;
    }

    /** Succeeds with this device's push token for a positive app id and a non-empty app key. */
    public void registerPush(Context context, int sdkAppId, String appKey, TIMPushCallback<Object> callback) {
        if (sdkAppId <= 0 || appKey == null || appKey.isEmpty()) {
            callback.onError(-1, "invalid sdkAppId or appKey", null);
            return;
        }
        if (token == null) token = UUID.randomUUID().toString();
        callback.onSuccess(token);
    }

    public void addPushListener(TIMPushListener listener) {
        listeners.add(listener);
    }

    void notificationClicked(String ext) {
        for (TIMPushListener listener : listeners) listener.onNotificationClicked(ext);
    }
}
