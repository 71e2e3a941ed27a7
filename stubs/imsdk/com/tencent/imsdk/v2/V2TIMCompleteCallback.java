// Stand-in for the Tencent IM SDK's V2TIMCompleteCallback: a code (0 for success), its description and the
// value.
package com.tencent.imsdk.v2;

public interface V2TIMCompleteCallback<T> {
    void onComplete(int code, String desc, T t);
}
