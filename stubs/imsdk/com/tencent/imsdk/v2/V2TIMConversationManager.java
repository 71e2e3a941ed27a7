// Stand-in for the Tencent IM SDK's conversation manager: counts the messages that were sent to the login
// user and not yet read in a chat.
package com.tencent.imsdk.v2;

public class V2TIMConversationManager {
    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        long count = 0;
        for (V2TIMMessage m : V2TIMManager.getMessageManager().messages) {
            if (m.isToSelf() && !m.read) count++;
        }
        callback.onSuccess(count);
    }
}
