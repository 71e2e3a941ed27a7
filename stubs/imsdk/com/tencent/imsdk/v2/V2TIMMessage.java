// Stand-in for the Tencent IM SDK's V2TIMMessage: a one-to-one message with a text or a custom element and
// the cloud custom data that its receiver may change later.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    String msgID;
    String sender;
    String receiver;
    long timestamp;
    boolean read;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    String cloudCustomData;

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /** Whether the login user sent it. */
    public boolean isSelf() {
        return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    boolean isToSelf() {
        return receiver != null && receiver.equals(V2TIMManager.getInstance().getLoginUser());
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }
}
