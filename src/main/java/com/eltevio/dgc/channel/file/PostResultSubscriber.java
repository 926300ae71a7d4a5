/*
 * Handles the publish response. onNext passes it to handleResult. On success, handleResult opens
 * LbbsPostViewActivity with the user, the post id, the channel id and the exp and point values
 * from the response, then finishes the posting screen. On failure it shows the failure text
 * followed by the server message. onCompleted and onError both reset publishing so the user can
 * publish again; they either dismiss the loading dialog or turn it into an error display.
 */
package com.eltevio.dgc.channel.file;

import android.content.Intent;

import com.eltevio.dgc.entity.content.PublicPostResult;
import com.eltevio.dgc.util.data.DeviceParams;

import ibuger.lbbs.LbbsPostViewActivity;
import ibuger.lolywsq.R;

import rx.Subscriber;

class PostResultSubscriber extends Subscriber<PublicPostResult> {
    final PostFileActivity activity;
    final String subject;
    /**
     * Holds the post content passed in from submitPost; it is sent on as the "simple" extra.
     */
    final String summary;

    PostResultSubscriber(PostFileActivity activity, String subject, String summary) {
        this.activity = activity;
        this.subject = subject;
        this.summary = summary;
    }

    @Override
    public void onNext(PublicPostResult result) {
        handleResult(result);
    }

    @Override
    public void onCompleted() {
        // Runs after onNext, so a successful post has already started the post view before the
        // dialog closes.
        activity.loadingDialog.dismiss();
        activity.publishing = false;
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.showError(e.getMessage());
        activity.publishing = false;
    }


    public void handleResult(PublicPostResult result) {
        // A false result keeps the activity open with the form intact, so the user can edit and
        // publish again.
        if (result.isRet()) {
            Intent intent = new Intent();
            intent.putExtra("uid", DeviceParams.getInstance().getUid());
            intent.putExtra("user_name", DeviceParams.getInstance().getUserName());
            intent.putExtra("subject", subject);
            intent.putExtra("simple", summary);
            intent.putExtra("post_id", result.getPost_id());
            intent.putExtra("tx_id", DeviceParams.getInstance().getTxId());
            intent.putExtra("kind_id", activity.channel.getId());
            intent.putExtra("page", "posted_page");
            intent.putExtra("exp", result.getExp());
            intent.putExtra("point", result.getPoint());
            intent.setClass(activity, LbbsPostViewActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.showMessage(activity.getResources().getString(R.string.oc_post_publish_fail) + result.getMsg());
        }
    }
}
