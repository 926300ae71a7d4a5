/*
 * Builds the editor inside the scroll view's single LinearLayout child. init must run once that
 * child exists; it adds the title field at index 0 and a first content field at 1. Focus changes
 * keep curFocusEdit on the last focused field, and addRichView inserts there, followed by a fresh
 * empty field that takes focus. getTitle and getContent read the fields back, with getContent
 * walking the children from index 1.
 */
package com.eltevio.xiaonei.widget.content.editview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.eltevio.xiaonei.widget.content.PostContentView;

import ibuger.widget.CommEditText;

/**
 * The post editor: a title, then text and rich views in the scroll view's one child. A rich view
 * goes in after the focused text with a new text after it; a long press removes it.
 */
public class RichSrcollVIew extends ScrollView {
    private LinearLayout container;
    private CommEditText titleEdit;
    /**
     * Starts as the first content field. The title can also take this role once focused, in which
     * case rich views go right after the title.
     */
    private CommEditText curFocusEdit;
    private ContentClickCallback callback;

    public interface ContentClickCallback {
        void onContentViewRemoved(RichView view);
    }

    public RichSrcollVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        container = (LinearLayout) getChildAt(0);
        titleEdit = addEditText("标题", 0);
        curFocusEdit = addEditText("内容", 1);
    }

    private CommEditText addEditText(String hint, int index) {
        final CommEditText editText = new CommEditText(getContext());
        editText.setHint(hint);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus updates the field, so losing focus keeps the last field as
                // the insertion point.
                if (hasFocus) {
                    curFocusEdit = editText;
                }
            }
        });
        container.addView(editText, index);
        return editText;
    }

    public void setPostContentView(PostContentView view) {
        // Only gives the panel a reference to this editor; nothing is stored here.
        view.setEditor(this);
    }

    public void setOnContentClickCallBackListener(ContentClickCallback callback) {
        this.callback = callback;
    }

    public EditText getCurFousEditText() {
        return curFocusEdit;
    }

    /**
     * Counts by class, so an AudioView or any other rich view is not included.
     */
    public int getImageCount() {
        int count = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof RichImageView) {
                count++;
            }
        }
        return count;
    }

    public void addRichView(final RichView view) {
        View child = (View) view;
        // For example, with the title at 0 and the focused content field at 1, the view goes to 2
        // and the new field to 3.
        int index = container.indexOfChild(curFocusEdit) + 1;
        container.addView(child, index);
        // The new empty field becomes the insertion point, so the next rich view lands after it
        // rather than before the one just added.
        curFocusEdit = addEditText("", index + 1);
        curFocusEdit.requestFocus();
        child.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only the rich view is removed; the text fields on either side stay in place.
                container.removeView(v);
                if (callback != null) {
                    callback.onContentViewRemoved(view);
                }
                return true;
            }
        });
    }

    public String getTitle() {
        return titleEdit.getText().toString();
    }

    /**
     * The texts after the title, line by line, with each uploaded image as [img=id].
     */
    public String getContent() {
        StringBuilder content = new StringBuilder();
        // Starts at 1 to skip the title.
        for (int i = 1; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            String imageId = child instanceof RichImageView ? ((RichImageView) child).getImageId() : null;
            // An image without an id yet and any other rich view give an empty part, and empty
            // fields are skipped as well, so neither adds a blank line. For example, text a, an
            // image with id 9, an empty field and text b give a\n[img=9]\nb.
            String part = imageId != null ? "[img=" + imageId + "]"
                    : child instanceof CommEditText ? ((CommEditText) child).getText().toString() : "";
            if (!part.isEmpty()) {
                content.append(content.length() > 0 ? "\n" : "").append(part);
            }
        }
        return content.toString();
    }
}
