// Stand-in for TUICore's TUIThemeManager: the resource that a theme attribute of the context points to.
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.util.TypedValue;

public class TUIThemeManager {
    /** 0 when the context's theme does not set the attribute. */
    public static int getAttrResId(Context context, int attrId) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attrId, value, true) ? value.resourceId : 0;
    }
}
