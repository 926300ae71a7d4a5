/*
 * Records a named user event only as an info log line under the tag EventStats.
 */
package com.eltevio.dgc.util;

import android.content.Context;
import android.util.Log;

/**
 * 用户行为统计
 */
public class EventStats {

    public static void onEvent(Context context, String event) {
        Log.i("EventStats", event);
    }
}
