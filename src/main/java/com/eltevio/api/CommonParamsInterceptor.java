/*
 * Adds a set of device and client query parameters to each request that passes through it, and
 * forces a cache-only lookup when the device reports no network. Failed responses are recorded in
 * Bugly crash reports. A successful response that carries an auth_action header is broadcast as a
 * ForbiddenEvent on the default EventBus. The response's Cache-Control is then rewritten so the
 * OkHttp cache can reuse it: the request is changed before chain.proceed and the response after
 * it.
 */
package com.eltevio.api;

import android.text.TextUtils;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.event.ForbiddenEvent;
import com.eltevio.dgc.util.NetworkUtils;
import com.eltevio.dgc.util.data.DeviceParams;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.waychel.tools.log.LogUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class CommonParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // The parameters are appended rather than set, so a request that already has one of these
        // names ends up with both values. getIbgVer is joined with an empty string to turn its
        // value into text.
        HttpUrl commonParamsUrl = originalRequest.url().newBuilder().addQueryParameter("secret_key", "YOUR_SECRET_KEY")
                .addQueryParameter("s_id", DeviceParams.getInstance().getSId())
                .addQueryParameter("s_udid", DeviceParams.getInstance().getSUdid())
                .addQueryParameter("s_ibg_kind", DeviceParams.getInstance().getIbgKind())
                .addQueryParameter("s_ibg_ver", DeviceParams.getInstance().getIbgVer() + "")
                .addQueryParameter("s_net_status", DeviceParams.getInstance().getNetStatus())
                .addQueryParameter("s_client", Constants.XQ_INNER_VER)
                .build();
        Request newRequest;
        if (!NetworkUtils.isNetworkAvailable()) {
            LogUtils.log("No Network request");
            // 无网络时强制使用缓存
            newRequest = originalRequest.newBuilder().cacheControl(CacheControl.FORCE_CACHE).url(commonParamsUrl).build();
        } else {
            newRequest = originalRequest.newBuilder().url(commonParamsUrl).build();
        }
        Response response = chain.proceed(newRequest);
        if (!response.isSuccessful()) {
            CrashReport.setUserSceneTag(MainApplication.c(), 11407);
            CrashReport.putUserData(MainApplication.c(), "url", originalRequest.url().url().toString());
            BuglyLog.i("Error_Code", response.code() + "");
            Buffer buffer = new Buffer();
            // The body is copied into a local buffer only so it can be logged; a request without a
            // body, such as a GET, logs an empty string.
            if (newRequest.body() != null) newRequest.body().writeTo(buffer);
            BuglyLog.e("Error_Request", buffer.readUtf8());
        } else {
            // auth_action is looked at only on 2xx responses, so a failed call never posts a
            // ForbiddenEvent.
            String authAction = response.header("auth_action");
            if (!TextUtils.isEmpty(authAction)) {
                EventBus.getDefault().post(new ForbiddenEvent(authAction));
            }
        }

        int onlineCacheTime = 30;//在线缓存时间30秒
        int offlineCacheTime = 60 * 60 * 24 * 28;//离线缓存时间4周
        return NetworkUtils.isNetworkAvailable() ?
                response.newBuilder().header("Cache-Control", "public, max-age=" + onlineCacheTime).removeHeader("Pragma").build() :
                response.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + offlineCacheTime).removeHeader("Pragma").build();
    }
}
