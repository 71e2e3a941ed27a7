// Stand-in for TUIChat's TUIChatConfigClassic: the chat screen's background and the listener of clicks on a
// sender's avatar.
package com.tencent.qcloud.tuikit.tuichat.config.classicui;

import android.graphics.drawable.Drawable;

import com.tencent.qcloud.tuikit.tuichat.interfaces.ChatEventListener;

public class TUIChatConfigClassic {
    private static Drawable background;
    private static ChatEventListener chatEventListener;

    public static void setBackground(Drawable drawable) {
        background = drawable;
    }

    public static Drawable getBackground() {
        return background;
    }

    public static void setChatEventListener(ChatEventListener listener) {
        chatEventListener = listener;
    }

    public static ChatEventListener getChatEventListener() {
        return chatEventListener;
    }
}
