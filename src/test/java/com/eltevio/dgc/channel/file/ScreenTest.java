/*
 * Shared base for the PostFileActivity tests. It fetches the test forum server, swaps RxJava's io
 * scheduler for an immediate one around each test, and opens the activity. Tests then reach the
 * pager, the editor fragment's views and the last toast through its helpers.
 */
package com.eltevio.dgc.channel.file;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eltevio.TestServer;
import com.eltevio.db.bean.Channel;

import forumserver.ForumServer;

import ibuger.lolywsq.R;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Starts PostFileActivity as Android does, against the forum stand-in; io work runs at once and
 * its results wait on the main looper.
 */
abstract class ScreenTest {
    ForumServer server;
    ActivityController<PostFileActivity> controller;
    PostFileActivity activity;

    @Before
    public void startServer() throws IOException {
        server = TestServer.get();
        // The hook is global, so resetHooks() must undo it after every test.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void resetHooks() {
        RxJavaHooks.reset();
    }

    PostFileActivity start(Channel channel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostFileActivity.class);
        if (channel != null) {
            // The channel and a rate of 0.5 are added only when a channel is given; start(null)
            // opens the screen with neither.
            intent.putExtra("pindao_info", channel).putExtra("rate", 0.5f);
        }
        // setup() runs the activity through create, start and resume, and the idle() that follows
        // delivers results of work started along the way.
        controller = Robolectric.buildActivity(PostFileActivity.class, intent).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    ViewPager pager() {
        return (ViewPager) activity.findViewById(R.id.vp_viewpager);
    }

    PostThirdFragment editor() {
        // The editor is the second fragment added, at index 1, after the goods page at index 0.
        return (PostThirdFragment) activity.getSupportFragmentManager().getFragments().get(1);
    }

    View editorView(int id) {
        return editor().getView().findViewById(id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
