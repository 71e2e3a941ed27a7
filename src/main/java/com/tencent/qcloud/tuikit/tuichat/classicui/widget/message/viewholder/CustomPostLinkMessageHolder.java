/*
 * Renders a custom message as a card linking to a post. The payload JSON becomes a
 * PostLinkMessageVo whose thumbnail, title and price fill the card, and the button gets a fixed
 * label. Tapping the card fires an ACTION_VIEW deep link built from the post type and id, resolved
 * only within this app's package.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.qcloud.tuicore.TUIThemeManager;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomPostLinkMessage;

import java.text.MessageFormat;

public class CustomPostLinkMessageHolder extends MessageContentHolder {
    private LinearLayout containerLayout;
    private ImageView ivPhoto;
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvButton;

    public CustomPostLinkMessageHolder(View itemView) {
        super(itemView);
        containerLayout = itemView.findViewById(R.id.containerLayout);
        ivPhoto = itemView.findViewById(R.id.ivPhoto);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvPrice = itemView.findViewById(R.id.tvPrice);
        tvButton = itemView.findViewById(R.id.tvButton);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {

        // The "other" bubble background is applied whatever the sender, so both sides draw the
        // card the same way.
        setMessageBubbleBackground(TUIThemeManager.getAttrResId(itemView.getContext(), com.tencent.qcloud.tuikit.timcommon.R.attr.chat_bubble_other_bg));
        String jsonStr = new String(msg.getV2TIMMessage().getCustomElem().getData());
        CustomPostLinkMessage.PostLinkMessageVo bean = new Gson().fromJson(jsonStr, CustomPostLinkMessage.PostLinkMessageVo.class);
        Glide.with(ivPhoto).load(bean.thumbUrl).into(ivPhoto);
        tvTitle.setText(bean.title);
        // If price is a Number, MessageFormat applies locale grouping to it, so 12345 shows as
        // 12,345 in an English locale.
        tvPrice.setText(MessageFormat.format("¥：{0}", bean.price));
        tvButton.setText("查看");
        var scheme = "gxwall";
        // Only postType 1 maps to supply; 0 or any other value maps to demand.
        String postTypeStr = bean.postType==1? "supply": "demand";
        // For example, postType 1 and id 42 give the path supply_detail_screen/42 under the fixed
        // scheme. The URI is built at bind time and captured by the listener.
        Uri uri = Uri.parse(scheme+"://"+postTypeStr+"_detail_screen/"+bean.id);
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // setPackage limits resolution to this app. If the app declares no matching intent
                // filter, startActivity throws ActivityNotFoundException.
                intent.setPackage(ivPhoto.getContext().getPackageName());
                ivPhoto.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_page_link_layout;
    }

}
