/*
 * Binds a custom chat message of the post status card type into a recycled list row. The holder
 * finds its views once. Each bind then parses the message's JSON payload, fills the views, and
 * rewires the action button from the side the logged-in user is on. A press becomes a LiveEventBus
 * post carrying the card's target id, and nothing comes back to this holder.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomPostStatusCardMessage;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Renders the post status card: cover, title, description, price and time, and the button of the viewer's
 * side (the seller is fromMember, the buyer toMember). A button with status 0 can be pressed; its type names
 * the event that MainActivity handles for buttonTargetId: 1 takes the order, 2 confirms the order taker,
 * 3 accepts the card's price.
 */
public class CustomPostStatusCardMessageHolder extends MessageContentHolder {
    /**
     * These views are looked up once in the constructor and reused for every message this recycled
     * row shows.
     */
    private ImageView ivPhoto;
    private TextView tvTitle;
    private TextView tvDesc;
    private TextView tvPrice;
    private TextView tvTime;
    private Button btnAction;

    public CustomPostStatusCardMessageHolder(View itemView) {
        super(itemView);
        ivPhoto = itemView.findViewById(R.id.ivPhoto);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvDesc = itemView.findViewById(R.id.tvDesc);
        tvPrice = itemView.findViewById(R.id.tvPrice);
        tvTime = itemView.findViewById(R.id.tvTime);
        btnAction = itemView.findViewById(R.id.btnAction);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // The custom element's bytes become text with the platform default charset before Gson
        // maps them onto the card fields.
        String jsonStr = new String(msg.getV2TIMMessage().getCustomElem().getData());
        CustomPostStatusCardMessage bean = new Gson().fromJson(jsonStr, CustomPostStatusCardMessage.class);
        // Glide loads into the view, replacing any earlier request for the same view when the row
        // is reused.
        Glide.with(ivPhoto).load(bean.thumbUrl).into(ivPhoto);
        tvTitle.setText(bean.messageText);
        tvDesc.setText(bean.messageDescription);
        // The price is a string, so it is inserted unchanged; for example, "12.5" shows as ¥：12.5.
        tvPrice.setText(MessageFormat.format("¥：{0}", bean.price));
        tvTime.setText(bean.messageTime);
        // With no logged-in user, or any user other than fromMemberId, the row takes the toMember
        // button values.
        boolean seller = TUILogin.getLoginUser() != null && TUILogin.getLoginUser().equals(bean.fromMemberId);
        String text = seller ? bean.fromMemberButtonText : bean.toMemberButtonText;
        int status = seller ? bean.fromMemberButtonStatus : bean.toMemberButtonStatus;
        int type = seller ? bean.fromMemberButtonType : bean.toMemberButtonType;
        // Visibility, label, enabled state and listener are all reset on every bind, because the
        // row may last have shown a different card.
        btnAction.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        btnAction.setText(text);
        // Any status other than 0 disables the button, so the listener runs only while the status
        // is 0.
        btnAction.setEnabled(status == 0);
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A type outside 1 to 3 makes the press do nothing.
                switch (type) {
                    case 1:
                        LiveEventBus.get("submitOrderTake").post(bean.buttonTargetId);
                        break;
                    case 2:
                        LiveEventBus.get("confirmOrderTake").post(bean.buttonTargetId);
                        break;
                    case 3: {
                        // The price change is sent as one JSON string, an object holding amount
                        // and targetId, rather than as the bean.
                        Map<String, String> data = new HashMap<>();
                        data.put("amount", bean.price);
                        data.put("targetId", bean.buttonTargetId);
                        LiveEventBus.get("changePrice").post(new Gson().toJson(data));
                        break;
                    }
                }
            }
        });
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_post_status_card_layout;
    }
}
