// Stand-in for TUIChat's TUIChatConfigs: the custom message types; each businessID names the bean class that
// parses such a message and the holder class that shows it.
package com.tencent.qcloud.tuikit.tuichat.config;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;

import java.util.HashMap;
import java.util.Map;

public class TUIChatConfigs {
    private static final Map<String, Class<? extends TUIMessageBean>> beans = new HashMap<>();
    private static final Map<String, Class<? extends MessageContentHolder>> holders = new HashMap<>();

    public static void registerCustomMessage(String businessID, Class<? extends TUIMessageBean> beanClass,
                                             Class<? extends MessageContentHolder> holderClass) {
        beans.put(businessID, beanClass);
        holders.put(businessID, holderClass);
    }

    public static Class<? extends TUIMessageBean> getCustomMessageBean(String businessID) {
        return beans.get(businessID);
    }

    public static Class<? extends MessageContentHolder> getCustomMessageHolder(String businessID) {
        return holders.get(businessID);
    }
}
