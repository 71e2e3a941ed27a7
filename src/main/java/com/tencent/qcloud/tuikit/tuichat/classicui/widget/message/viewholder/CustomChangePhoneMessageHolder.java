/*
 * Renders a custom chat message about swapping phone numbers. It decodes the message's JSON
 * payload and shows buttons according to the status and to whether the viewer sent the message.
 * For an unanswered status-1 request from the other side, Agree and Reject each send a reply
 * through the holder's send callback. Each also stores the answer in the original message's cloud
 * custom data, which later binds read back to keep the buttons hidden. For a received status-2
 * reply, the Agree button is relabelled as a dial action for the number it carries.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCompleteCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomChangePhoneMessage;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

public class CustomChangePhoneMessageHolder extends MessageContentHolder {
    private final TextView tvTitle;
    private LinearLayout buttonLayout;
    private Button btnReject;
    private Button btnAgree;
    /**
     * The Agree label and width are captured once from the inflated layout. Case 1 can then
     * restore them on a recycled holder whose previous bind, in case 2, changed the text and set
     * the width to 200.
     */
    private final CharSequence agreeText;
    private final int agreeWidth;

    public CustomChangePhoneMessageHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        buttonLayout = itemView.findViewById(R.id.buttonLayout);
        btnReject = itemView.findViewById(R.id.btnReject);
        btnAgree = itemView.findViewById(R.id.btnAgree);
        agreeText = btnAgree.getText();
        agreeWidth = btnAgree.getLayoutParams().width;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // All buttons are hidden first so a reused holder drops any buttons from an earlier
        // message. Own messages, answered requests and statuses other than 1 or 2 rely on this to
        // show only the title.
        buttonLayout.setVisibility(View.GONE);
        btnReject.setVisibility(View.GONE);
        btnAgree.setVisibility(View.GONE);
        // The payload bytes are decoded with the platform default charset, matching the encoding
        // in sendMessage.
        String jsonStr = new String(msg.getV2TIMMessage().getCustomElem().getData());
        CustomChangePhoneMessage bean = new Gson().fromJson(jsonStr, CustomChangePhoneMessage.class);
        // Cloud custom data holds the whole bean written after a click. Gson returns null for null
        // or empty input, so in that case the payload's agree value stands.
        String cloudCustomData = msg.getV2TIMMessage().getCloudCustomData();
        CustomChangePhoneMessage message1 = new Gson().fromJson(cloudCustomData, CustomChangePhoneMessage.class);
        // The stored agree is taken only when the stored copy has a non-empty desc. Since the
        // stored copy is the payload bean itself, this holds whenever an answer was saved and the
        // payload desc was non-empty.
        if(message1 != null && message1.desc != null && !message1.desc.isEmpty()){
            bean.agree = message1.agree;
        }
        tvTitle.setText(bean.desc);
        // Status 1 is a request and status 2 is an agreement carrying a number. Status 3, the
        // rejection sent by btnReject, and any other value fall through with just the title shown.
        switch (bean.phoneStatus) {
            //发起交换
            case 1: {
                // Buttons appear only for the receiver while agree is 0. The clicks set agree to 1
                // for agreed and 2 for rejected.
                if (!msg.isSelf() && bean.agree==0) {
                    buttonLayout.setVisibility(View.VISIBLE);
                    btnAgree.setVisibility(View.VISIBLE);
                    btnReject.setVisibility(View.VISIBLE);
                    btnAgree.setText(agreeText);
                    // Reassigning the params and calling setLayoutParams makes the view lay out
                    // again at the restored width.
                    btnAgree.getLayoutParams().width = agreeWidth;
                    btnAgree.setLayoutParams(btnAgree.getLayoutParams());

                    btnAgree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("ChatMessageParser", "11111");
                            buttonLayout.setVisibility(View.GONE);
                            // The agreement reply uses status 2 and carries the phone number,
                            // which the other side later dials from its case 2 branch.
                            var message = new CustomChangePhoneMessage();
                            message.phoneStatus = 2;
                            message.phone = CustomChangePhoneMessageHolder.this.phone;
                            message.desc = "我的手机号：" + message.phone;
                            sendMessage(message);
                            // The answer is written into the bean and the bean is stored as cloud
                            // custom data. On the next bind of this message, agree reads 1 and the
                            // buttons stay hidden. modifyMessage pushes the change, and its
                            // callback only logs without checking the result code.
                            bean.agree = 1;
                            V2TIMMessage timMessage = msg.getV2TIMMessage();
                            timMessage.setCloudCustomData(new Gson().toJson(bean));
                            V2TIMManager.getMessageManager().modifyMessage(timMessage, new V2TIMCompleteCallback<V2TIMMessage>() {
                                @Override
                                public void onComplete(int code, String desc, V2TIMMessage v2TIMMessage) {
                                    // toJson of a String just wraps it in quotes for the log line.
                                    String cloudCustomData = new Gson().toJson(v2TIMMessage.getCloudCustomData());
                                    Log.e("ChatMessageParser", "修改消息:"+desc+"__"+cloudCustomData);
                                }
                            });

                        }
                    });

                    btnReject.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("ChatMessageParser", "22222");
                            buttonLayout.setVisibility(View.GONE);
                            var message = new CustomChangePhoneMessage();
                            message.phoneStatus = 3;
                            message.desc = "拒绝交换手机号";
                            sendMessage(message);
                            // A rejection stores agree 2, so the buttons also stay hidden after
                            // rebinding.
                            bean.agree = 2;
                            V2TIMMessage timMessage = msg.getV2TIMMessage();
                            timMessage.setCloudCustomData(new Gson().toJson(bean));
                            V2TIMManager.getMessageManager().modifyMessage(timMessage, new V2TIMCompleteCallback<V2TIMMessage>() {
                                @Override
                                public void onComplete(int code, String desc, V2TIMMessage v2TIMMessage) {
                                    String cloudCustomData = new Gson().toJson(v2TIMMessage.getCloudCustomData());
                                    Log.e("ChatMessageParser", "修改消息:"+desc+"__"+cloudCustomData);
                                }
                            });
                        }
                    });
                }
                break;
            }
            //同意交换
            case 2:{
                if (!msg.isSelf()) {
                    buttonLayout.setVisibility(View.VISIBLE);
                    btnAgree.setVisibility(View.VISIBLE);
                    btnAgree.setText("拨打电话");
                    // The cast requires the button's parent to be a LinearLayout. The width of 200
                    // is in pixels.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnAgree.getLayoutParams();
                    layoutParams.width = 200;
                    btnAgree.setLayoutParams(layoutParams);
                    btnAgree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL only opens the dialer with the number filled in and
                            // places no call. The number comes from this status-2 message's own
                            // payload.
                            String phone = bean.phone;
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + phone);
                            intent.setData(data);
                            buttonLayout.getContext().startActivity(intent);
                        }
                    });
                }
                break;
            }
        }


    }

    /**
     * The message is serialized once, and the JSON is passed as text and as default-charset bytes
     * alongside desc to the builder. The result goes to the inherited sendMessageCallback, which
     * performs the sending.
     */
    private void sendMessage(CustomChangePhoneMessage message) {
        String json = new Gson().toJson(message);
        TUIMessageBean messageInfo = ChatMessageBuilder.buildCustomMessage(json, message.desc, json.getBytes());
        sendMessageCallback.callback(messageInfo);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_change_phone_layout;
    }
}
