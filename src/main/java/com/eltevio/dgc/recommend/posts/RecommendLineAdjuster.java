/*
 * Trades title lines against summary lines just before each draw. A summary of two or more lines
 * cuts a five-line title to three, and a one-line summary lets a three-line title grow back to
 * five. Any other combination is left alone, and returning true lets the draw go ahead.
 */
package com.eltevio.dgc.recommend.posts;

import android.support.v4.widget.TextViewCompat;
import android.view.ViewTreeObserver;

/**
 * 根据摘要自动调整的标题
 */
class RecommendLineAdjuster implements ViewTreeObserver.OnPreDrawListener {
    final RecommendHolder host;

    RecommendLineAdjuster(RecommendHolder host) {
        this.host = host;
    }

    @Override
    public boolean onPreDraw() {
        // Checking the current max keeps each change to one switch: once the title is at 3, the
        // next pass with a two-line summary makes no further call.
        if (host.item.summaryText.getLineCount() >= 2 && TextViewCompat.getMaxLines(host.item.titleText) == 5) {
            host.item.titleText.setMaxLines(3);
        } else if (host.item.summaryText.getLineCount() == 1 && TextViewCompat.getMaxLines(host.item.titleText) == 3) {
            host.item.titleText.setMaxLines(5);
        }
        return true;
    }
}
