/*
 * Shows a custom location message. Its JSON payload supplies an address, an image URL and
 * coordinates. The address is shown and the image is loaded with Glide. Tapping the image opens a
 * location screen, named by explicit package and class, with the latitude and longitude as extras.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomLocationMessage;

public class CustomLocationMessageHolder extends MessageContentHolder {
    private TextView tvAddress;
    private ImageView ivPhoto;

    public CustomLocationMessageHolder(View itemView) {
        super(itemView);
        tvAddress = itemView.findViewById(R.id.tvAddress);
        ivPhoto = itemView.findViewById(R.id.ivPhoto);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // The payload bytes are decoded with the platform default charset.
        String jsonStr = new String(msg.getV2TIMMessage().getCustomElem().getData());
        CustomLocationMessage bean = new Gson().fromJson(jsonStr, CustomLocationMessage.class);
        tvAddress.setText(bean.address);
        Glide.with(ivPhoto).load(bean.image).into(ivPhoto);
        // The listener is replaced on every bind and captures this bind's bean, so a reused holder
        // opens the current message's coordinates.
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName("com.evdelin.gxwall", "com.evdelin.gxwall.LocationActivity");
                // The extra keys "latitude" and "longitude" must match what the target activity
                // reads.
                intent.putExtra("latitude", bean.latitude);
                intent.putExtra("longitude", bean.longitude);
                ivPhoto.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_location_layout;
    }

}
