/*
 * Stacks an ImageView over a TextView that tracks the picture's upload. Callers set the bitmap
 * from a file path, feed progress text, and then record the server id through setUploadStatus. The
 * id stays null until then, and while it does RichSrcollVIew.getContent leaves the image out.
 */
package com.eltevio.xiaonei.widget.content.editview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An image in the editor, with a line under it that shows its upload state. The id is the one the
 * server gave the uploaded image.
 */
public class RichImageView extends LinearLayout implements RichView {
    private final ImageView imageView;
    private final TextView uploadLayout;
    private String imageId;

    public RichImageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        imageView = new ImageView(context);
        // Keeps the picture's aspect ratio when its width is constrained.
        imageView.setAdjustViewBounds(true);
        addView(imageView);
        uploadLayout = new TextView(context);
        addView(uploadLayout);
    }

    public void setEditImageView(String path) {
        // Decodes the full-size file on the calling thread. If the path cannot be decoded, the
        // null bitmap leaves the view empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
    }

    public void setUploadStatus(boolean uploading, String imageId) {
        // The id is replaced on every call, so passing null clears an id set earlier.
        this.imageId = imageId;
        uploadLayout.setVisibility(uploading ? VISIBLE : GONE);
    }

    public void setUploadPercent(String percent) {
        // Any progress update makes the line visible again, even after setUploadStatus has hidden
        // it.
        uploadLayout.setVisibility(VISIBLE);
        uploadLayout.setText(percent);
    }

    public View getUploadLayout() {
        return uploadLayout;
    }

    public String getImageId() {
        return imageId;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.IMAGE;
    }
}
