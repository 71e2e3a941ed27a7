// Stand-in for TIMCommon's TUIConfigClassic: the corner radius of the avatars in the message list.
package com.tencent.qcloud.tuikit.timcommon.config.classicui;

public class TUIConfigClassic {
    private static int messageListAvatarRadius;

    public static void setMessageListAvatarRadius(int radius) {
        messageListAvatarRadius = radius;
    }

    public static int getMessageListAvatarRadius() {
        return messageListAvatarRadius;
    }
}
