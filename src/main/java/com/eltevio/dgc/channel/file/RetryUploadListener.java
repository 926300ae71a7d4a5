/*
 * Restarts a failed image upload when its upload overlay is tapped. It reuses the presenter stored
 * for that path in uploadPresenters and the same "post_" plus name-hash file name that addImage
 * built. Once a success has removed the path's presenter, the tap does nothing.
 */
package com.eltevio.dgc.channel.file;

import android.view.View;

import com.eltevio.dgc.mvp.presenter.UploadPicPresenter;

import ibuger.util.FileNameUtil;

class RetryUploadListener implements View.OnClickListener {
    final UploadCallbackImpl owner;
    final String imagePath;

    RetryUploadListener(UploadCallbackImpl owner, String imagePath) {
        this.owner = owner;
        this.imagePath = imagePath;
    }

    @Override
    public void onClick(View v) {
        UploadPicPresenter presenter = owner.owner.uploadPresenters.get(imagePath);
        if (presenter != null) {
            String filename = "post_" + FileNameUtil.getFileName(imagePath).hashCode();
            presenter.upload(imagePath, filename, true, 0);
        }
    }
}
