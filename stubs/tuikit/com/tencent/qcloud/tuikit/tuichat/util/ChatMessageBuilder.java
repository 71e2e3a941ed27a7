// Stand-in for TUIChat's ChatMessageBuilder: builds custom messages of the IM stand-in and the message bean
// that TUIChatConfigs registered for a message's businessID.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;

public class ChatMessageBuilder {
    /** data is the JSON payload, with its businessID. */
    public static TUIMessageBean buildCustomMessage(String data, String description, byte[] extension) {
        return buildMessage(V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(), description, extension));
    }

    /** The registered bean for a custom message, else one that shows the text or the description. */
    public static TUIMessageBean buildMessage(V2TIMMessage message) {
        Class<? extends TUIMessageBean> beanClass = TUIChatConfigs.getCustomMessageBean(getBusinessID(message));
        TUIMessageBean bean;
        try {
            bean = beanClass != null ? beanClass.getDeclaredConstructor().newInstance() : new PlainMessageBean();
        } catch (ReflectiveOperationException e) {
            bean = new PlainMessageBean();
        }
        bean.setCommonAttribute(message);
        bean.onProcessMessage(message);
        return bean;
    }

    /** The businessID in a custom message's JSON payload; null for others. */
    public static String getBusinessID(V2TIMMessage message) {
        if (message.getCustomElem() == null) return null;
        try {
            return JsonParser.parseString(new String(message.getCustomElem().getData())).getAsJsonObject().get("businessID").getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static class PlainMessageBean extends TUIMessageBean {
        @Override
        public void onProcessMessage(V2TIMMessage message) {
        }

        @Override
        public String onGetDisplayString() {
            V2TIMMessage m = getV2TIMMessage();
            return m.getTextElem() != null ? m.getTextElem().getText() : m.getCustomElem().getDescription();
        }
    }
}
