/*
 * Checks RecommendHolder on a real recommended-post row inflated into a bare activity. bind()
 * fills the title and summary from a post parsed with Gson. It also puts a click listener on the
 * row that logs the tap and opens either a web page or the post. Finally it sets a title line
 * limit that only takes effect after a looper pass.
 */
package com.eltevio.dgc.recommend.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.eltevio.dgc.activity.MoreInfoWebViewActivity;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.google.gson.Gson;

import ibuger.lbbs.LbbsPostViewActivity;
import ibuger.lolywsq.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RecommendHolderTest {
    private Activity activity;
    private View row;
    private RecommendHolder holder;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        // The parent only supplies layout params; the row is attached through setContentView so
        // that it gets laid out and drawn.
        row = LayoutInflater.from(activity).inflate(R.layout.item_recommend_post, parent, false);
        holder = new RecommendHolder(row);
        activity.setContentView(row);
    }

    private static PostsSimpleInfo post(String json) {
        return new Gson().fromJson(json, PostsSimpleInfo.class);
    }

    private int titleLinesAfterDraw() {
        // The limit is applied by work queued on the main looper, so the queue is run before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return holder.item.titleText.getMaxLines();
    }

    @Test
    public void bindingShowsPostAndRegistersListeners() {
        holder.bind(post("{\"post_id\":\"7\",\"title\":\"Tea\",\"summary\":\"Green\\nfresh\"}"));
        assertEquals("Tea", holder.item.titleText.getText().toString());
        assertEquals("Green\nfresh", holder.item.summaryText.getText().toString());
        assertTrue(shadowOf(row).getOnClickListener() instanceof RecommendClickListener);
        assertEquals(3, titleLinesAfterDraw());
    }

    @Test
    public void tappingLogsAndOpensUrlOrPost() {
        holder.bind(post("{\"post_id\":\"7\",\"url\":\"http://wap.app.example/p/7\"}"));
        row.performClick();
        // The tap is recorded under the EventStats log tag before any page opens.
        assertTrue(ShadowLog.getLogsForTag("EventStats").get(0).msg.equals("RECOMMEND_POSTS"));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreInfoWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://wap.app.example/p/7", page.getBundleExtra("data").getString("load_url"));

        // Binding again replaces the post, and with no url the tap opens the post view with its id
        // instead.
        holder.bind(post("{\"post_id\":\"7\"}"));
        row.performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(LbbsPostViewActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("7", post.getStringExtra("post_id"));
    }

    @Test
    public void summaryLinesSetTitleLimit() {
        holder.bind(post("{\"title\":\"Tea\",\"summary\":\"one\\ntwo\"}"));
        // A two-line summary leaves three title lines, while one line or an empty summary allows
        // five; rebinding resets the limit set for the previous post.
        assertEquals(3, titleLinesAfterDraw());
        holder.bind(post("{\"title\":\"Tea\",\"summary\":\"one\"}"));
        assertEquals(5, titleLinesAfterDraw());
        holder.bind(post("{\"title\":\"Tea\",\"summary\":\"\"}"));
        assertEquals(5, titleLinesAfterDraw());
    }
}
