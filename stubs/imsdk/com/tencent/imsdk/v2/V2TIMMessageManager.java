// Stand-in for the Tencent IM SDK's message manager: creates messages and keeps every sent one in memory,
// so that each member's one-to-one conversations can be listed, read and modified.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class V2TIMMessageManager {
    final List<V2TIMMessage> messages = new ArrayList<>();

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage message = new V2TIMMessage();
        message.textElem = new V2TIMTextElem(text);
        return message;
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage message = new V2TIMMessage();
        message.customElem = new V2TIMCustomElem(data, description, extension == null ? null : new String(extension));
        return message;
    }

    /** Sends from the login user to receiver; fails when nobody is logged in. */
    public void sendMessage(V2TIMMessage message, String receiver, V2TIMValueCallback<V2TIMMessage> callback) {
        String self = V2TIMManager.getInstance().getLoginUser();
        if (self == null) {
            callback.onError(6014, "not logged in");
            return;
        }
        message.msgID = String.valueOf(messages.size() + 1);
        message.sender = self;
        message.receiver = receiver;
        message.timestamp = System.currentTimeMillis() / 1000;
        messages.add(message);
        callback.onSuccess(message);
    }

    /** Stores the message's cloud custom data on the sent message with its id. */
    public void modifyMessage(V2TIMMessage message, V2TIMCompleteCallback<V2TIMMessage> callback) {
        for (V2TIMMessage sent : messages) {
            if (message.msgID != null && Objects.equals(sent.msgID, message.msgID)) {
                sent.cloudCustomData = message.cloudCustomData;
                callback.onComplete(0, "", sent);
                return;
            }
        }
        callback.onComplete(6004, "message not found", message);
    }

    /** The last count messages between the login user and userID, oldest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> list = new ArrayList<>();
        for (V2TIMMessage m : messages) {
            if (m.isSelf() ? userID.equals(m.receiver) : userID.equals(m.sender) && m.isToSelf()) list.add(m);
        }
        callback.onSuccess(list.subList(Math.max(0, list.size() - count), list.size()));
    }

    /** Marks what userID sent to the login user as read. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        for (V2TIMMessage m : messages) {
            if (m.isToSelf() && userID.equals(m.sender)) m.read = true;
        }
        if (callback != null) callback.onSuccess();
    }
}
