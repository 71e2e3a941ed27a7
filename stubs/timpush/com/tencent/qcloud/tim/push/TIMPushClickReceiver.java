// Stand-in for TIMPush's notification click handling: a click on a push notification is delivered here, as
// an explicit broadcast with the notification's "ext" extra.
package com.tencent.qcloud.tim.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TIMPushClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        TIMPushManager.getInstance().notificationClicked(intent.getStringExtra("ext"));
    }
}
