// Stand-in for TIMPush's TIMPushListener: told when the user clicks a push notification.
package com.tencent.qcloud.tim.push;

public abstract class TIMPushListener {
    public void onNotificationClicked(String ext) {
    }
}
