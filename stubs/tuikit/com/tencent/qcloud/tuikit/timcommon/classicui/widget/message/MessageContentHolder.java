// Stand-in for TIMCommon's MessageContentHolder: shows one message in the chat screen. The subclass's layout
// (getVariableLayout) is inflated into itemView, the bubble; the chat screen sets the login user's phone and
// the callback that sends a message into the open chat.
package com.tencent.qcloud.tuikit.timcommon.classicui.widget.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public abstract class MessageContentHolder {
    public final View itemView;
    public String phone = "";
    public SendMessageCallback sendMessageCallback;

    public MessageContentHolder(View itemView) {
        this.itemView = itemView;
        LayoutInflater.from(itemView.getContext()).inflate(getVariableLayout(), (ViewGroup) itemView, true);
    }

    public abstract int getVariableLayout();

    public abstract void layoutVariableViews(TUIMessageBean msg, int position);

    public void setMessageBubbleBackground(int resId) {
        itemView.setBackgroundResource(resId);
    }

    public interface SendMessageCallback {
        void callback(TUIMessageBean messageBean);
    }
}
