/*
 * Runs when the publish request is subscribed. It shows the loading dialog with the posting text
 * and sets publishing, so publish ignores repeat taps until PostResultSubscriber resets the flag.
 */
package com.eltevio.dgc.channel.file;

import ibuger.lolywsq.R;

import rx.functions.Action0;

class PostStartAction implements Action0 {
    final PostFileActivity activity;

    PostStartAction(PostFileActivity owner) {
        activity = owner;
    }

    @Override
    public void call() {
        activity.loadingDialog.show(activity.getString(R.string.oc_post_ing));
        activity.publishing = true;
    }
}
