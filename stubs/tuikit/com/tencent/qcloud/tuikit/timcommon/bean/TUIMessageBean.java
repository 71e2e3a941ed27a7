// Stand-in for TIMCommon's TUIMessageBean: a chat message as the chat screen shows it; a subclass parses its
// own payload in onProcessMessage.
package com.tencent.qcloud.tuikit.timcommon.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

public abstract class TUIMessageBean implements Serializable {
    private transient V2TIMMessage v2TIMMessage;

    public void setCommonAttribute(V2TIMMessage message) {
        v2TIMMessage = message;
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public boolean isSelf() {
        return v2TIMMessage != null && v2TIMMessage.isSelf();
    }

    public abstract void onProcessMessage(V2TIMMessage message);

    public abstract String onGetDisplayString();
}
