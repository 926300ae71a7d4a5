/*
 * Opens a recommended post when its item is tapped. It first logs a "RECOMMEND_POSTS" stats event
 * with the application context, then hands the post's url and id to PostOpener.
 */
package com.eltevio.dgc.recommend.posts;

import android.content.Context;
import android.view.View;

import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.util.EventStats;
import com.eltevio.dgc.util.PostOpener;

/**
 * 点击打开帖子
 */

class RecommendClickListener implements View.OnClickListener {
    final RecommendHolder host;

    /**
     * Used as given to open the post; only the stats call switches to the application context.
     */
    final Context context;
    final PostsSimpleInfo info;

    RecommendClickListener(RecommendHolder host, Context context, PostsSimpleInfo info) {
        this.host = host;
        this.context = context;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        EventStats.onEvent(context.getApplicationContext(), "RECOMMEND_POSTS");
        PostOpener.open(context, info.getUrl(), info.getPost_id());
    }
}
