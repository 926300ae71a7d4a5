/*
 * Finishes the given activity on click; the back-press confirm dialog in the posting activity uses
 * it as its OK action.
 */
package com.eltevio.dgc.channel.file;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final PostFileActivity activity;

    FinishClickListener(PostFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
