/*
 * Hides the soft keyboard for the window that the given view is attached to.
 */
package com.eltevio.xiaonei.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    /**
     * 隐藏软键盘
     */
    public static void hide(View view, Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view must be attached to a window for its token to be valid; flag 0 hides the
        // keyboard even if it was shown explicitly.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
