/*
 * Custom chat card showing a post's status, with separate button text, status and type for each
 * side of the conversation. onProcessMessage parses the custom element's JSON into a second
 * instance of this class and copies all 18 data fields onto this one, businessID included. The
 * preview is the card's messageText rather than a fixed label.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

import java.io.Serializable;

public class CustomPostStatusCardMessage extends TUIMessageBean implements Serializable {

    public static final String CUSTOM_BUSINESS_ID = "custom_post_status_card";

    // 消息基础信息
    public String messageId;
    public String messageKey;
    public String fromMemberId;
    public String toMemberId;
    /**
     * Parsed from a JSON number; a missing key leaves 0 in the parsed copy, and that 0 is copied
     * here.
     */
    public int messageType;

    // 封面图片
    public String thumbUrl;

    // 价格
    public String price;

    // 主标题
    public String messageText;

    // 描述
    public String messageDescription;

    // 跳转对应的id,业务名称在businessId 字段里
    public String buttonTargetId;

    // 卖家侧按钮描述
    public String fromMemberButtonText;
    // 卖家侧按钮状态
    public int fromMemberButtonStatus;
    // 卖家侧按钮类型
    public int fromMemberButtonType;

    // 买家侧按钮描述
    public String toMemberButtonText;
    // 买家侧按钮状态
    public int toMemberButtonStatus;
    // 买家侧按钮类型
    public int toMemberButtonType;

    // 消息时间
    public String messageTime;

    // 用于业务关联
    public String businessID;

    @Override
    public void onProcessMessage(V2TIMMessage message) {
        byte[] data = message.getCustomElem().getData();
        String jsonStr = new String(data);
        try {
            Gson gson = new Gson();
            // Every field is copied without checks. Keys missing from the JSON replace strings
            // with null and ints with 0. price is a String, so the JSON must carry it as text or a
            // bare number that Gson can read as one.
            CustomPostStatusCardMessage customMessage = gson.fromJson(jsonStr, CustomPostStatusCardMessage.class);
            if (customMessage != null) {
                this.messageId = customMessage.messageId;
                this.messageKey = customMessage.messageKey;
                this.fromMemberId = customMessage.fromMemberId;
                this.toMemberId = customMessage.toMemberId;
                this.messageType = customMessage.messageType;
                this.thumbUrl = customMessage.thumbUrl;
                this.price = customMessage.price;
                this.messageText = customMessage.messageText;
                this.messageDescription = customMessage.messageDescription;
                this.buttonTargetId = customMessage.buttonTargetId;
                this.fromMemberButtonText = customMessage.fromMemberButtonText;
                this.fromMemberButtonStatus = customMessage.fromMemberButtonStatus;
                this.fromMemberButtonType = customMessage.fromMemberButtonType;
                this.toMemberButtonText = customMessage.toMemberButtonText;
                this.toMemberButtonStatus = customMessage.toMemberButtonStatus;
                this.toMemberButtonType = customMessage.toMemberButtonType;
                this.messageTime = customMessage.messageTime;
                this.businessID = customMessage.businessID;
            }
        } catch (JsonSyntaxException e) {
            // Only JsonSyntaxException is caught; fields keep their earlier values when parsing
            // fails.
            Log.e("CustomPostStatusCard", "解析消息数据失败: " + e.getMessage());
        }
    }

    @Override
    public String onGetDisplayString() {
        // Returns null until a parse has set messageText, or when the JSON lacks that key.
        return messageText;
    }
}
