/*
 * Shares one ForumServer across tests. get starts it on the first call with one goods item and
 * sets the base URL property; on every call it then empties the request log and rewrites the
 * signed-in user's preference fields. last returns the most recently logged request, so a test
 * reads it right after the call it checks.
 */
package com.eltevio;

import android.preference.PreferenceManager;

import com.eltevio.dgc.MainApplication;

import forumserver.ForumServer;

import java.io.IOException;

/**
 * Starts the forum stand-in once, points the app's base-URL setting at it and signs a user in.
 */
public class TestServer {
    private static ForumServer server;

    public static synchronized ForumServer get() throws IOException {
        if (server == null) {
            server = new ForumServer(0).start();
            server.addGoods("Tea");
            System.setProperty("lolywsq.base_url", server.getBaseUrl());
        }
        // Cleared on each call, so last() only sees requests made since the current test's setup.
        server.getRequests().clear();
        PreferenceManager.getDefaultSharedPreferences(MainApplication.c()).edit()
                .putString("uid", "u1").putString("user_name", "Ann").putString("tx_id", "t1")
                .putString("s_id", "s1").putString("s_udid", "d1").commit();
        return server;
    }

    public static ForumServer.Request last() {
        // get must have run first, and at least one request must have been logged since, or this
        // throws.
        return server.getRequests().get(server.getRequests().size() - 1);
    }
}
