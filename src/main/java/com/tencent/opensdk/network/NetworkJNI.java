/*
 * Bridges network calls from native code to the Java SDK. request decodes a Jce-encoded
 * RequestBody, builds a GET or POST task, posts it to the concurrent job worker and records it in
 * sTask under its reqid. cancel takes a task out of sTask and cancels its job. callbackToNative
 * also removes the entry, then hands the encoded response to native code. The shared map is what
 * ties these three paths together by reqid. The remaining methods answer native queries for
 * availability, network type and service URLs.
 */
package com.tencent.opensdk.network;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.tencent.gaya.foundation.api.comps.models.SDKInfo;
import com.tencent.gaya.foundation.api.comps.models.info.AndroidSystem;
import com.tencent.gaya.foundation.api.comps.multitask.SDKJobs;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.foundation.api.comps.service.SDKProtocol;
import com.tencent.gaya.foundation.api.comps.service.net.NetUtil;
import com.tencent.gaya.framework.BizContext;
import com.tencent.gaya.framework.OpenSDK;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.mapsdk.internal.kb;
import com.tencent.mapsdk.internal.kc;
import com.tencent.mapsdk.internal.ke;
import com.tencent.mapsdk.internal.sj;
import com.tencent.mapsdk.internal.sk;
import com.tencent.mapsdk.internal.sl;
import com.tencent.mapsdk.internal.sm;
import com.tencent.mapsdk.internal.sm$1;
import com.tencent.mapsdk.internal.sn;
import com.tencent.mapsdk.internal.st;
import com.tencent.mapsdk.internal.su;
import com.tencent.opensdk.jce.tx_opensdk_protocol.RequestBody;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NetworkJNI {
    /**
     * Keyed by request reqid. put replaces any task already stored under the same reqid, so cancel
     * then reaches only the newest one.
     */
    private final static Map<Integer, sm<?>> sTask = new ConcurrentHashMap<>();

    /**
     * request_data must be a Jce-encoded RequestBody. callback_ptr is never read here, only
     * carried into the callback objects and into callbackToNative.
     */
    public static void request(byte[] request_data, long callback_ptr) {
        final RequestBody request = new RequestBody();

        JceInputStream inputStream = new JceInputStream();
        inputStream.wrap(request_data);
        request.readFrom(inputStream);//解析得到

        Uri uri = Uri.parse(request.url);
        ke.a("Java-Net-Req-" + request.reqid + "-" + uri.getPath());

        final st callback;

        // A non-empty file field picks su as the callback, logged as a file download; otherwise st
        // is used. Both receive the pointer and the decoded request.
        if (!TextUtils.isEmpty(request.file)) {
            callback = new su(callback_ptr, request); // 新起NetworkCallback，包含request信息
            kc.c(
                    kb.AndroidNetworkProvider
                    , "REQ[" + request.reqid + "]请求下载文件：" + request.file + "|" + request.url + " cb_ptr:" + callback_ptr
                    , kb.NET
            );
        } else {
            callback = new st(callback_ptr, request); // 新起NetworkCallback，包含request信息
            kc.c(
                    kb.AndroidNetworkProvider
                    , "REQ[" + request.reqid + "]请求网络数据：" + request.url + " cb_ptr:" + callback_ptr
                    , kb.NET
            );
        }

        // 开始处理请求

        sn builder = null;

        // Method 0 builds from the url alone, and 1 also passes request.data. Any other method
        // leaves builder null and falls to the failure branch at the end.
        if (request.method == 0) {
            // 目前只支持 GET 或者 POST 请求
            builder = sl.a(
                    request.url
                    , callback
            );
        } else if (request.method == 1) {
            builder = sl.a(
                    request.url
                    , request.data
                    , callback
            );
        }

        if (builder != null) {
            // A timeout of 0 keeps whatever g value the builder already has.
            if (request.timeout != 0) {
                // 设置超时时间
                builder.g = request.timeout;
            }

            // Null or empty headers leave builder.h as the builder set it.
            if (null != request.headers) {
                if (!request.headers.isEmpty()) {
                    builder.h = request.headers;
                }
            }
            // The map is created only when absent, so existing entries survive; only the "channel"
            // key is set or overwritten.
            if (builder.i == null) {
                builder.i = new HashMap<>();
            }
            builder.i.put("channel", "TencentSDK");
            // The task copies builder fields a to i in that order.
            final sm task = new sm<>(builder.a, builder.b, builder.c, builder.d, builder.e, builder.f, builder.g, builder.h, builder.i);

            int reqid = request.reqid;
            // 任务只允许提交一次
            if (task.m.compareAndSet(false, true)) {
                // The listener is added to the worker before postTo, so it is in place before the
                // job can run. task.i keeps the job so cancel can call cancel() on it.
                SDKJobs jobs = OpenSDK.withBiz(1).getBizContext().getComponent(SDKJobs.class);
                task.i = jobs.newJob(task.h);
                JobWorker worker = jobs.get(JobWorker.Type.Concurrent);
                worker.addJobListener(new sm$1(task, reqid));
                task.j = task.i.postTo(worker);

                kc.c(
                        kb.AndroidNetworkProvider
                        , "REQ[" + request.reqid + "]加入网络请求队列成功"
                        , kb.NET
                );

                // Stored so cancel(reqid) can find the task; callbackToNative removes it again.
                sTask.put(request.reqid, task);
            } else {
                // When the flag was already set, only this log runs. The task is neither posted
                // nor stored, and no reply is sent to native from here.
                kc.c(
                        kb.AndroidNetworkProvider
                        , "REQ[" + reqid + "]executeOnIO 失败"
                        , kb.NET
                );
            }
        } else {
            kc.d(
                    kb.AndroidNetworkProvider
                    , "REQ[" + request.reqid + "]网络请求任务构建失败"
                    , kb.NET
            );

            // No task exists in this branch, so a response is built at once from reqid, biz_reqid
            // and sj.k. It is handed to native code so the caller still gets a reply.
            final sl.b simpleResp = sl.a(
                    request.reqid
                    , request.biz_reqid);
            final sl.b netResp = simpleResp.a(
                            sj.k
                    );

            callbackToNative(callback_ptr, netResp);
        }
    }


    /**
     * An unknown or already removed reqid does nothing. Because the entry is removed first, a
     * second cancel for the same reqid finds nothing. k is set before the job is cancelled, and a
     * task without a job only gets the flag.
     */
    public static void cancel(int reqid) {
        // 找出 reqid 对应的任务
        final sm remove = sTask.remove(reqid);

        // 取消任务
        if (null != remove) {
            kc.d(kb.AndroidNetworkProvider, "REQ[" + reqid + "]请求任务取消", kb.NET);
            remove.k = true;
            if (remove.i != null) {
                remove.i.cancel();
            }
        }
    }

    /**
     * 检测网络是否可用
     *
     * @return 不可用则返回false
     */
    public static boolean isNetworkAvailable(){
        BizContext bizContext = OpenSDK.withBiz(1).getBizContext();
        Context context = null;
        // Only an SDKContext yields an Android Context; any other business context makes the
        // method return false.
        if(bizContext instanceof SDKContext){
            context = ((SDKContext) bizContext).getContext();
        }
        if (context == null) {
            return false;
        } else {
            boolean available = false;
            try {
                // Both checks must pass. An exception from either one counts as available, so only
                // a clean negative answer reports the network as down.
                available = NetUtil.isNetAvailable(context) && NetUtil.isNetOnline(context);
            } catch (Exception e) {
                available = true;
            }
            return available;
        }
    }

    /**
     * 获取网络类型
     */
    public static int getNetworkType() {
        BizContext bizContext = OpenSDK.withBiz(1).getBizContext();

        // Without a business context, 6 is returned directly without consulting sk.
        if (bizContext == null) {
            return 6;
        }

        SDKInfo component = bizContext.getComponent(SDKInfo.class);

        AndroidSystem.NetworkType net_type = component.getSystemNetType();

        // sk.o is kept for any type not listed below, including through default. The returned int
        // is the a field of the chosen sk constant; for example, NET_WIFI returns sk.c.a.
        sk atype = sk.o;

        switch (net_type) {
            // 局域网
            case NET_WIFI:
                atype = sk.c;
                break;
            // 4g
            case NET_4G:
                atype = sk.i;
                break;
            // 3g
            case NET_3G:
                atype = sk.g;
                break;
            // 2g
            case NET_2G:
                atype = sk.e;
                break;
            // 5g
            case NET_5G:
                atype = sk.k;
                break;
            // 其他
            case NET_OTH:
                atype = sk.m;
                break;
            default:
                break;
        }

        return atype.a;
    }

    /**
     * A null or empty name, or no SDKProtocol component, yields the fixed default URL. The lookup
     * uses the MAP_VECTOR business id rather than id 1.
     */
    public static String getServiceUrl(String service_name){
        if(TextUtils.isEmpty(service_name)){
            return getDefaultServiceUrl();
        }
        final SDKProtocol proto = OpenSDK
                .withBiz(OpenSDK.BizSDK.MAP_VECTOR.id())
                .component(SDKProtocol.class);

        if(proto != null){
            // 按命名查找
            return proto.getCurrent().getService(service_name).getServiceUrl();
        }

        return getDefaultServiceUrl();
    }

    public static String getDefaultServiceUrl(){
        return "https://vectorsdk.map.qq.com";
    }

    /**
     * Removes the reqid from sTask before answering, so a later cancel for it finds nothing. The
     * response's a part is encoded with toByteArray("utf-8") and passed to native code with the
     * original pointer.
     */
    public static void callbackToNative(long cbPtr, sl.b networkResponse) {
        ke.a();
        ke.a("Java-NetworkJNI-callback-" + networkResponse.a.reqid);
        sTask.remove(networkResponse.a.reqid);
        kc.c(kb.AndroidNetworkProvider
                , "RESP["+networkResponse.a.reqid+"]完成"
                , kb.NET
        );
        nativeCallbackToNative(cbPtr, networkResponse.a.toByteArray("utf-8"));
        ke.a();
    }

    /**
     * Implemented in native code; cbPtr is the value that request received as callback_ptr.
     */
    public native static void nativeCallbackToNative(long cbPtr, byte[] responseData);
}
