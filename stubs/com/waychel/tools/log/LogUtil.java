/*
 * Stand-in for the outside logging library (not served): each line goes to android.util.Log.
 */
package com.waychel.tools.log;

import android.util.Log;

public class LogUtil {
    public static void debug(String msg) {
        Log.d("LogUtil", msg);
    }
}
