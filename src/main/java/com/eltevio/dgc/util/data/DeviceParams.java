/*
 * Reads the signed-in user's fields from the default shared preferences of the application
 * context, plus the app kind string, the package version code and the current connection type, all
 * through one shared instance. Every getter reads the preferences again on each call, so values
 * saved later by other code are seen at once. A key that was never saved yields an empty string.
 */
package com.eltevio.dgc.util.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.util.NetworkUtils;

import ibuger.lolywsq.R;

/**
 * 当前登录用户和设备的参数。用户信息来自应用保存的设置(uid, user_name, tx_id, s_id, s_udid)。
 */
public class DeviceParams {
    private static final DeviceParams instance = new DeviceParams();

    public static DeviceParams getInstance() {
        return instance;
    }

    private SharedPreferences settings() {
        // Looked up on each call rather than kept, so MainApplication.c() must be ready whenever a
        // getter runs.
        return PreferenceManager.getDefaultSharedPreferences(MainApplication.c());
    }

    public String getUid() {
        return settings().getString("uid", "");
    }

    public String getUserName() {
        return settings().getString("user_name", "");
    }

    public String getTxId() {
        return settings().getString("tx_id", "");
    }

    public String getSId() {
        return settings().getString("s_id", "");
    }

    public String getSUdid() {
        return settings().getString("s_udid", "");
    }

    public String getIbgKind() {
        return MainApplication.c().getString(R.string.ibg_kind);
    }

    public int getIbgVer() {
        Context context = MainApplication.c();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, the version is reported as 0 instead of
            // the exception reaching the caller.
            return 0;
        }
    }

    /**
     * 当前连接：wifi、mobile，无连接时为 none
     */
    public String getNetStatus() {
        NetworkInfo info = NetworkUtils.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than wifi, such as ethernet or bluetooth, is reported as
        // mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
