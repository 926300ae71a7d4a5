/*
 * Receives upload events for one image and updates that image's RichImageView in the fragment's
 * imageViews. Progress shows the percent. Success stores the returned id, removes the retry click
 * and drops both map entries for the path. Failure shows the message, sets the retry text and
 * installs a RetryUploadListener.
 */
package com.eltevio.dgc.channel.file;

import android.widget.Toast;

import com.eltevio.dgc.mvp.view.UploadCallback;
import com.eltevio.xiaonei.widget.content.editview.RichImageView;

import ibuger.lolywsq.R;

class UploadCallbackImpl implements UploadCallback {
    final PostThirdFragment owner;
    final String imagePath;

    UploadCallbackImpl(PostThirdFragment owner, String imagePath) {
        this.owner = owner;
        this.imagePath = imagePath;
    }

    @Override
    public void onUploadProgress(String percent) {
        RichImageView view = owner.imageViews.get(imagePath);
        if (view != null) {
            view.setUploadPercent(percent);
        }
    }

    @Override
    public void onUploadSuccess(String ttid, String imagePath) {
        // Looks up the view by the path the presenter reports, not by this object's own path
        // field.
        RichImageView view = owner.imageViews.get(imagePath);
        if (view != null) {
            view.setUploadStatus(false, ttid);
            view.getUploadLayout().setOnClickListener(null);
            // Once both entries are removed, later progress or retry events for this path find
            // nothing and do nothing.
            owner.imageViews.remove(imagePath);
            owner.uploadPresenters.remove(imagePath);
        }
    }

    @Override
    public void onUploadFailed(String imagePath, String msg) {
        Toast.makeText(owner.getActivity(), msg, Toast.LENGTH_SHORT).show();
        RichImageView view = owner.imageViews.get(imagePath);
        if (view != null) {
            view.setUploadPercent(owner.getResources().getString(R.string.xn_upload_file_and_retry));
            view.getUploadLayout().setOnClickListener(new RetryUploadListener(this, imagePath));
        }
    }
}
