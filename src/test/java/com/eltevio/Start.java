/*
 * Runs one launch of PostFileActivity under Robolectric against a local ForumServer. The server is
 * seeded with the names from the goods property, the app's base URL property is pointed at it, and
 * the user fields DeviceParams reads are written to preferences. The activity is then built with a
 * Channel made from the channel property. The main looper is idled until the goods list has an
 * adapter or five seconds pass, and then the title text, the current page with its fragment class,
 * and each goods item are printed.
 */
package com.eltevio;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.db.bean.Channel;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.channel.date.widget.FriendlyCustomTitleLayout;
import com.eltevio.dgc.channel.file.PostFileActivity;

import forumserver.ForumServer;

import ibuger.lolywsq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of starting the app: runs the forum stand-in with the goods given, signs a user
 * in, launches PostFileActivity with the channel given and prints what the screen shows.
 * mvn -B -ntp -q test -Dtest=Start -Dchannel=42 -Dgoods=Tea,Coffee
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ForumServer server = new ForumServer(0).start();
        for (String goods : System.getProperty("goods", "Tea,Coffee").split(",")) {
            server.addGoods(goods);
        }
        // Set before the activity is built, so the app's requests go to this server.
        System.setProperty("lolywsq.base_url", server.getBaseUrl());
        // commit writes synchronously, so the values are in place before the activity reads them.
        PreferenceManager.getDefaultSharedPreferences(MainApplication.c()).edit()
                .putString("uid", "10001").putString("user_name", "Ann").putString("tx_id", "1")
                .putString("s_id", "session").putString("s_udid", "device").commit();

        Intent intent = new Intent(MainApplication.c(), PostFileActivity.class)
                .putExtra("pindao_info", new Channel(System.getProperty("channel", "1"), 0));
        PostFileActivity activity = Robolectric.buildActivity(PostFileActivity.class, intent).setup().get();
        ListView goods = (ListView) activity.findViewById(R.id.goods_list);
        // The goods list is filled later, so the loop keeps running posted main-looper work with
        // short sleeps in between. After 5000 ms it gives up, and the printing below still runs.
        for (long end = System.currentTimeMillis() + 5000; goods.getAdapter() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        FriendlyCustomTitleLayout title = (FriendlyCustomTitleLayout) activity.findViewById(R.id.custom_title_layout);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_viewpager);
        // Child 1 of the title layout is taken to be its title TextView.
        System.out.println("title: " + ((TextView) title.getChildAt(1)).getText());
        System.out.println("page: " + pager.getCurrentItem() + " of " + pager.getAdapter().getCount() + ", "
                + activity.getSupportFragmentManager().getFragments().get(pager.getCurrentItem()).getClass().getSimpleName());
        // Because of the adapter check, a load that timed out prints no goods lines instead of
        // failing.
        for (int i = 0; goods.getAdapter() != null && i < goods.getAdapter().getCount(); i++) {
            System.out.println("goods: " + goods.getAdapter().getItem(i));
        }
    }
}
