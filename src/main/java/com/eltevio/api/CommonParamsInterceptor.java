package com.eltevio.api;

import android.text.TextUtils;

import b.ae;
import b.ag;
import b.ao;
import b.au;

import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.event.ForbiddenEvent;
import com.eltevio.dgc.util.NetworkUtils;
import com.eltevio.dgc.util.device.DeviceParams;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.waychel.tools.log.LogUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * Attaches secret_key and the device and client values named below to each outgoing request, and
 * rewrites Cache-Control on each response it returns.
 */
public class CommonParamsInterceptor implements ag {
    @Override
    public au a(ag.a_2 chain) throws IOException {
        ao originalRequest = chain.a();
        // The + "" turns the version into text before it is attached.
        ae commonParamsUrl = originalRequest.a().o().a("secret_key", "YOUR_SECRET_KEY")
                .a("s_id", DeviceParams.getInstance().getSId())
                .a("s_udid", DeviceParams.getInstance().getSUdid())
                .a("s_ibg_kind", DeviceParams.getInstance().getIbgKind())
                .a("s_ibg_ver", DeviceParams.getInstance().getIbgVer() + "")
                .a("s_net_status", DeviceParams.getInstance().getNetStatus())
                .a("s_client", Constants.XQ_INNER_VER)
                .c();
        ao newRequest;
        // Connectivity is checked again after the response comes back, so a change in between can
        // give a request and its response different cache modes.
        if (!NetworkUtils.isNetworkAvailable()) {
            LogUtils.log("No Network request");
            // 无网络时强制使用缓存
            newRequest = originalRequest.e().a(b.h.b_4).a(commonParamsUrl).b();
        } else {
            newRequest = originalRequest.e().a(commonParamsUrl).b();
        }
        au response = chain.a(newRequest);
        if (!response.d()) {
            CrashReport.setUserSceneTag(MainApplication.c(), 11407);
            CrashReport.putUserData(MainApplication.c(), "url", originalRequest.a().a().toString());
            BuglyLog.i("Error_Code", response.c() + "");
            c.e buffer = new c.e();
            newRequest.d().writeTo(buffer);
            BuglyLog.e("Error_Request", buffer.q());
        } else {
            // Only a successful response with a non-empty auth_action value raises ForbiddenEvent;
            // a missing or empty value is ignored.
            String authAction = response.a("auth_action");
            if (!TextUtils.isEmpty(authAction)) {
                EventBus.getDefault().post(new ForbiddenEvent(authAction));
            }
        }

        int onlineCacheTime = 30;//在线缓存时间30秒
        // 60 * 60 * 24 * 28 = 2,419,200 seconds, which is 28 days.
        int offlineCacheTime = 60 * 60 * 24 * 28;//离线缓存时间4周
        // Failed responses reach this point too and get the same header rewrite.
        au responseBuilder = NetworkUtils.isNetworkAvailable() ?
                response.i().a("Cache-Control", "public, max-age=" + onlineCacheTime).b("Pragma").a() :
                response.i().a("Cache-Control", "public, only-if-cached, max-stale=" + offlineCacheTime).b("Pragma").a();
        return responseBuilder;
    }
}
