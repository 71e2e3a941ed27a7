// Stand-in for the Tencent IM SDK's V2TIMManager (the chat service cannot be had here): one in-memory
// service per process that keeps the SDK's app id and the login user; its managers keep the messages.
package com.tencent.imsdk.v2;

import android.content.Context;

public class V2TIMManager {
    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private int sdkAppID;
    private String loginUser;

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    /** False for an app id that is not positive. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        if (sdkAppID <= 0) return false;
        this.sdkAppID = sdkAppID;
        return true;
    }

    /** Needs initSDK first, a user id and a user sig; the user then stays logged in until another one logs in. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (sdkAppID == 0) {
            callback.onError(6013, "sdk not initialized");
        } else if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            callback.onError(6017, "invalid userID or userSig");
        } else {
            loginUser = userID;
            callback.onSuccess();
        }
    }

    /** Null until a login succeeds. */
    public String getLoginUser() {
        return loginUser;
    }
}
