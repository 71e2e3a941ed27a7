/*
 * Custom chat message linking to a post. onProcessMessage parses the custom element's JSON into
 * the nested PostLinkMessageVo and copies five of its fields onto this object. The preview text is
 * always "[链接]".
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.io.Serializable;

public class CustomPostLinkMessage extends TUIMessageBean implements Serializable {

    public final static String CUSTOM_BUSINESS_ID = "post_link";

    public long postId;
    public String title;
    public double price;
    public String thumbUrl;
    public int postType;
    public String businessID = CUSTOM_BUSINESS_ID;
    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        byte[] data = v2TIMMessage.getCustomElem().getData();
        String jsonStr = new String(data);
        try {
            Gson gson = new Gson();
            // The JSON key "id" lands in the Vo's id, which becomes postId here. The JSON
            // businessID is parsed but not copied, so this object keeps "post_link".
            PostLinkMessageVo customMessage = gson.fromJson(jsonStr,PostLinkMessageVo.class);
            if (customMessage != null) {
                postId = customMessage.id;
                postType = customMessage.postType;
                price = customMessage.price;
                thumbUrl = customMessage.thumbUrl;
                title = customMessage.title;
            }
        } catch (JsonSyntaxException e) {
            // Only JsonSyntaxException is caught; the fields then keep their earlier values.
            Log.e("customElem","解析失败"+e.getMessage());
        }
    }

    @Override
    public String onGetDisplayString() {
        return "[链接]";
    }

    /**
     * Shape of the link JSON. Field names must match the JSON keys, and price is a number here.
     */
    public static class PostLinkMessageVo implements Serializable {
        public long id;
        public String title;
        public double price;
        public String thumbUrl;
        public int postType;
        public String businessID = CUSTOM_BUSINESS_ID;
    }

}
