/*
 * Custom chat message for exchanging a phone number. onProcessMessage reads the custom element's
 * bytes as JSON, parses them with Gson into a second instance of this class, and copies its five
 * fields onto this one. The conversation preview is always the fixed text "[交换电话]".
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import android.util.Log;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.io.Serializable;

public class CustomChangePhoneMessage extends TUIMessageBean implements Serializable {

    public static final String CUSTOM_BUSINESS_ID = "change_phone";

    public String businessID = CUSTOM_BUSINESS_ID;
    public String phone = "";
    public int phoneStatus = 0;
    public String desc = "";
    public int agree = 0;

    @Override
    public void onProcessMessage(V2TIMMessage message) {
        byte[] data = message.getCustomElem().getData();
        // new String(data) uses the platform default charset, which is UTF-8 on Android.
        String jsonStr = new String(data);
        try {
            Gson gson = new Gson();
            CustomChangePhoneMessage customMessage = gson.fromJson(jsonStr, CustomChangePhoneMessage.class);
            // Each field is copied without checks, so a key missing from the JSON takes whatever
            // value the parsed instance holds for it.
            if (customMessage != null) {
                this.businessID = customMessage.businessID;
                this.phone = customMessage.phone;
                this.phoneStatus = customMessage.phoneStatus;
                this.desc = customMessage.desc;
                this.agree = customMessage.agree;
            }
        } catch (Exception e) {
            // Any exception during parsing or copying is only logged, and fields assigned before
            // the failure keep their new values.
            Log.e("CustomChangePhoneMsg", "解析消息数据失败: " + e.getMessage());
        }
    }

    @Override
    public String onGetDisplayString() {
        return "[交换电话]";
    }
}
