/*
 * Custom chat message for a shared location. onProcessMessage parses the custom element's JSON
 * into an untyped map and reads coordinates, image and address from it. The preview text is always
 * "[位置]".
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.io.Serializable;
import java.util.HashMap;

public class CustomLocationMessage extends TUIMessageBean implements Serializable {

    public final static String CUSTOM_BUSINESS_ID = "location";

    public String businessID;
    public double latitude;
    public double longitude;
    public String image;
    public String address;

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        byte[] data = v2TIMMessage.getCustomElem().getData();
        String jsonStr = new String(data);
        try {
            Gson gson = new Gson();
            // With a raw HashMap target, Gson turns JSON numbers into Double, which the double
            // casts below depend on. A coordinate sent as a string would throw ClassCastException,
            // which this catch does not cover.
            HashMap<String, Object> customMessage = gson.fromJson(jsonStr, HashMap.class);
            if (customMessage != null) {
                // A missing coordinate keeps the current value, but image and address become null
                // when their keys are absent.
                latitude = customMessage.get("latitude") != null ? (double) customMessage.get("latitude") : latitude;
                longitude = customMessage.get("longitude") != null ? (double) customMessage.get("longitude") : longitude;
                image = (String) customMessage.get("image");
                address = (String) customMessage.get("address");
            }
        } catch (JsonSyntaxException e) {

        }
    }

    @Override
    public String onGetDisplayString() {
        return "[位置]";
    }

}
