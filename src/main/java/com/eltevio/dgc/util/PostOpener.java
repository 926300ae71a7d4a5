/*
 * Starts the screen for a post: a WebView page when it has a URL, otherwise the post view keyed by
 * its id.
 */
package com.eltevio.dgc.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.eltevio.dgc.activity.MoreInfoWebViewActivity;

import ibuger.lbbs.LbbsPostViewActivity;

public class PostOpener {

    /**
     * A post with a url opens as that page, any other by its id.
     */
    public static void open(Context context, String url, String postId) {
        Intent intent = new Intent();
        // TextUtils.isEmpty is true for both null and "", so either one falls through to opening
        // by post id.
        if (!TextUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            // The keys must match what MoreInfoWebViewActivity reads from the "data" bundle; the
            // empty title leaves its title blank.
            bundle.putString("load_url", url);
            bundle.putString("title", "");
            intent.setClass(context, MoreInfoWebViewActivity.class);
            intent.putExtra("data", bundle);
        } else {
            intent.setClass(context, LbbsPostViewActivity.class);
            intent.putExtra("post_id", postId);
        }
        context.startActivity(intent);
    }
}
