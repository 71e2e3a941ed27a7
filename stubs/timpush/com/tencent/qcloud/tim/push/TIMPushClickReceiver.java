// Stand-in for TIMPush's notification click handling: the system delivers the click on a push notification
// here as ACTION_NOTIFICATION_CLICKED with the notification's "ext" extra.
package com.tencent.qcloud.tim.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TIMPushClickReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFICATION_CLICKED = "com.tencent.qcloud.tim.push.NOTIFICATION_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
            TIMPushManager.getInstance().notificationClicked(intent.getStringExtra("ext"));
        }
    }
}
