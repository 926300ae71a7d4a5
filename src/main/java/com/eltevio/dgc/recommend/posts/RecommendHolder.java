/*
 * Finds a recommended-post row's title and summary views once, then for each post bound it fills
 * them and gives the row a new click handler.
 */
package com.eltevio.dgc.recommend.posts;

import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.entity.api.PostsSimpleInfo;

import ibuger.lolywsq.R;

/**
 * 推荐帖子的一行(布局 item_recommend_post)
 */
public class RecommendHolder {
    final View itemView;
    final Item item = new Item();

    static class Item {
        TextView titleText;
        TextView summaryText;
    }

    public RecommendHolder(View itemView) {
        this.itemView = itemView;
        item.titleText = (TextView) itemView.findViewById(R.id.recommend_title);
        item.summaryText = (TextView) itemView.findViewById(R.id.recommend_summary);
        // RecommendLineAdjuster is given this holder and called before each draw of the title
        // view.
        item.titleText.getViewTreeObserver().addOnPreDrawListener(new RecommendLineAdjuster(this));
    }

    public void bind(PostsSimpleInfo info) {
        item.titleText.setText(info.getTitle());
        item.summaryText.setText(info.getSummary());
        // setOnClickListener replaces the previous listener, so a reused row keeps no handler tied
        // to an earlier post.
        itemView.setOnClickListener(new RecommendClickListener(this, itemView.getContext(), info));
    }
}
