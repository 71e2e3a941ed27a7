// Stand-in for the Tencent location web service client's HttpResponseListener: a request's answer.
package com.tencent.lbssearch;

public interface HttpResponseListener<T> {
    void onSuccess(int statusCode, T object);

    void onFailure(int statusCode, String responseString, Throwable throwable);
}
