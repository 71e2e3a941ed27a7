// Stand-in for TUIChat's ChatEventListener: clicks on a sender's avatar in the chat screen; true when handled.
package com.tencent.qcloud.tuikit.tuichat.interfaces;

import android.view.View;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public interface ChatEventListener {
    boolean onUserIconClicked(View view, TUIMessageBean messageBean);

    boolean onUserIconLongClicked(View view, TUIMessageBean messageBean);
}
