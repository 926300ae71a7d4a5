/*
 * Answers whether a connected network exists, using the application context from MainApplication,
 * so callers need no Context once the app has been created.
 */
package com.eltevio.dgc.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.eltevio.dgc.MainApplication;

public class NetworkUtils {

    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        // With no active network the info is null, and the answer is false.
        return info != null && info.isConnected();
    }

    public static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) MainApplication.c().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }
}
