/*
 * Stores the running Application in a static field so HttpApi and NetworkUtils can get a Context.
 */
package com.eltevio.dgc;

import android.app.Application;
import android.content.Context;

public class MainApplication extends Application {
    private static MainApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * 应用上下文
     */
    public static Context c() {
        // Returns null until onCreate has run.
        return instance;
    }
}
