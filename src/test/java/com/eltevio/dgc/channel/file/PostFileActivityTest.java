/*
 * Exercises PostFileActivity from start to publishing or leaving, using the forum server and
 * looper control that ScreenTest provides. The first page lists the user's goods, and picking one
 * moves the pager to the editor fragment. The editor's title, content and point choice make up the
 * post form. Helpers fill that form, press the next button and pick the publish requests out of
 * everything the server received, so each test can count posts and read their fields. Sign-in is
 * the uid in default shared preferences, and an empty uid there makes the server refuse requests.
 */
package com.eltevio.dgc.channel.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eltevio.db.bean.AccessoryFile;
import com.eltevio.db.bean.Channel;
import com.eltevio.dgc.channel.date.widget.FriendlyCustomTitleLayout;
import com.eltevio.dgc.fragment.goods.ChannelGoodsFragment;

import forumserver.ForumServer;

import ibuger.lbbs.LbbsPostViewActivity;
import ibuger.lolywsq.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PostFileActivityTest extends ScreenTest {

    /**
     * Picks the goods item, then types the title and content and picks the 5-point option.
     */
    private void fill(String title, String content) {
        ListView goods = (ListView) activity.findViewById(R.id.goods_list);
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        LinearLayout editor = (LinearLayout) ((ViewGroup) editorView(R.id.scrollView)).getChildAt(0);
        ((TextView) editor.getChildAt(0)).setText(title);
        ((TextView) editor.getChildAt(1)).setText(content);
        ((ViewGroup) editorView(R.id.radio_button_layout)).getChildAt(1).performClick();
    }

    private void publish() {
        editorView(R.id.tv_next).performClick();
    }

    /**
     * Keeps only the new-post calls, since the server also records the goods load and any other
     * request the screen makes.
     */
    private List<ForumServer.Request> posts() {
        List<ForumServer.Request> posts = new ArrayList<>();
        for (ForumServer.Request request : server.getRequests()) {
            if ("lbbs/new_post_plus".equals(request.params.get("action"))) {
                posts.add(request);
            }
        }
        return posts;
    }

    /**
     * Reads the message of the most recent dialog from the first child of its content frame, which
     * is where the loading dialog shows its text.
     */
    private static String loadingText() {
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    private static void signIn(String uid) {
        // commit() writes synchronously, so the next request the screen builds already sees the
        // new uid.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("uid", uid).commit();
    }

    private static void confirmExit() {
        // Idling first lets the confirmation dialog appear, and idling after the positive click
        // lets the finish run.
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认退出？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void opensWithGoodsThenEditorAndNoSwiping() {
        start(new Channel("42", 1));
        assertEquals(activity.getResources().getColor(R.color.xn_title_bg_color), activity.getWindow().getStatusBarColor());
        TextView title = (TextView) ((FriendlyCustomTitleLayout) activity.findViewById(R.id.custom_title_layout)).getChildAt(1);
        assertEquals(activity.getString(R.string.oc_send_goods_service), title.getText().toString());
        assertEquals(2, pager().getAdapter().getCount());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof ChannelGoodsFragment);
        assertEquals(0, pager().getCurrentItem());
        // A down event that is neither intercepted nor handled shows that the pager ignores
        // swipes, so pages change only through the buttons.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(pager().onInterceptTouchEvent(down));
        assertFalse(pager().onTouchEvent(down));
    }

    @Test
    public void withoutChannelShowsError() {
        // No extras are put on the intent, so the activity has no channel and never builds the
        // pager adapter.
        start(null);
        assertEquals("频道信息错误", toast());
        assertNull(pager().getAdapter());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void goodsPageLoadsGoodsAndStepsForwardAndBack() {
        start(new Channel("42", 1));
        ForumServer.Request request = server.getRequests().get(0);
        assertEquals("pindao/user_goods", request.params.get("action"));
        assertEquals("u1", request.params.get("uid"));
        assertEquals("ibuger_lolywsq", request.params.get("app_kind"));
        ListView goods = (ListView) activity.findViewById(R.id.goods_list);
        assertEquals("Tea", goods.getAdapter().getItem(0).toString());

        goods.performItemClick(goods.getChildAt(0), 0, 0);
        assertEquals(1, pager().getCurrentItem());
        editorView(R.id.tv_pre).performClick();
        assertEquals(0, pager().getCurrentItem());
        activity.findViewById(R.id.goods_next).performClick();
        assertEquals(1, pager().getCurrentItem());
    }

    @Test
    public void failedGoodsLoadShowsItsMessage() {
        // The uid is cleared before the activity starts, so the very first request, the goods
        // load, is refused and its message is toasted.
        signIn("");
        start(new Channel("42", 1));
        assertEquals("出错,未登录", toast());
    }

    @Test
    public void publishSendsTheFormOnceAndOpensTheNewPost() {
        start(new Channel("42", 1));
        fill("Fresh tea", "Green");
        // The second press comes before idle() runs the first request, so the screen must ignore
        // it while a post is in flight; only one new-post call reaches the server.
        publish();
        publish();
        assertEquals(activity.getString(R.string.oc_post_ing), loadingText());
        idle();
        assertEquals(1, posts().size());
        Map<String, String> form = posts().get(0).params;
        assertEquals("u1", form.get("uid"));
        assertEquals("Fresh tea", form.get("subject"));
        assertEquals("Green", form.get("content"));
        assertEquals("42", form.get("kind_id"));
        // Both the price and the count carry the 5-point option chosen in fill(), and img_ids
        // carries the goods item picked first.
        assertEquals("5", form.get("pay_value"));
        assertEquals("5", form.get("post_num"));
        assertEquals("Tea", form.get("img_ids"));

        // After a successful post the screen opens the new post's page with the id the server
        // returned and the form's text, then finishes itself.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(LbbsPostViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("u1", opened.getStringExtra("uid"));
        assertEquals("Ann", opened.getStringExtra("user_name"));
        assertEquals("Fresh tea", opened.getStringExtra("subject"));
        assertEquals("Green", opened.getStringExtra("simple"));
        assertTrue(opened.getStringExtra("post_id").matches("\\d+"));
        assertEquals("t1", opened.getStringExtra("tx_id"));
        assertEquals("42", opened.getStringExtra("kind_id"));
        assertEquals("posted_page", opened.getStringExtra("page"));
        assertEquals(10, opened.getIntExtra("exp", 0));
        assertEquals(2, opened.getIntExtra("point", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void publishChecksTitleContentAndPoints() {
        start(new Channel("42", 1));
        // Checks run in the order title, content, points, and each failing check stops the publish
        // before any request is sent.
        fill("", "Green");
        publish();
        assertEquals("标题为空", toast());
        fill("Tea", "");
        publish();
        assertEquals("内容为空", toast());
        fill("Tea", "Green");
        ((RadioGroup) editorView(R.id.radio_button_layout)).clearCheck();
        publish();
        assertEquals("购买数量填写不正确", toast());
        assertEquals(0, posts().size());
    }

    @Test
    public void refusedPostShowsServerMessageAndStays() {
        start(new Channel("42", 1));
        fill("Tea", "Green");
        // Signing out after the goods have loaded makes only the publish request fail, so the
        // toast shows the fail prefix followed by the server's own text.
        signIn("");
        publish();
        idle();
        assertEquals(activity.getString(R.string.oc_post_publish_fail) + "未登录", toast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void failedPostShowsOnLoadingDialogAndCanRunAgain() {
        start(new Channel("42", 1));
        fill("Tea", "Green");
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the publish call fails with a 504 before reaching the server, and
        // the error text replaces the loading message.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        publish();
        idle();
        assertTrue(loadingText().contains("504"));
        assertEquals(0, posts().size());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // A failed attempt must release the in-flight guard; otherwise this second press would be
        // ignored, as in the double-press test.
        publish();
        idle();
        assertEquals(1, posts().size());
    }

    @Test
    public void leavingAsksFirstAndBackKeyClearsPointsFirst() {
        start(new Channel("42", 1));
        RadioGroup points = (RadioGroup) editorView(R.id.radio_button_layout);
        // With an option picked, the first back press only clears it; a second press is needed to
        // reach the exit dialog.
        points.getChildAt(0).performClick();
        activity.onBackPressed();
        assertEquals(-1, points.getCheckedRadioButtonId());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity.onBackPressed();
        confirmExit();
        assertTrue(activity.isFinishing());

        // A fresh activity is started because the first one has finished; the title's left button
        // goes through the same confirmation.
        start(new Channel("42", 1));
        ((FriendlyCustomTitleLayout) activity.findViewById(R.id.custom_title_layout)).getLeftBtn().performClick();
        confirmExit();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chosenFileShowsSecondPage() {
        start(new Channel("42", 1));
        // A file returned with RESULT_OK under request code 77 moves the screen to the editor
        // page.
        activity.onActivityResult(77, Activity.RESULT_OK, new Intent().putExtra("file", new AccessoryFile("a.pdf", "/sdcard/a.pdf", 3)));
        assertEquals(1, pager().getCurrentItem());
    }
}
