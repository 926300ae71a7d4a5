/*
 * Receives UploadPicPresenter's progress, success id and failure messages on the main thread.
 */
package com.eltevio.dgc.mvp.view;

public interface UploadCallback {
    void onUploadProgress(String percent);

    void onUploadSuccess(String ttid, String imagePath);

    void onUploadFailed(String imagePath, String msg);
}
