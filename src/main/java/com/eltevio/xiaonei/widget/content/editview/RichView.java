/*
 * Marks the non-text views of the editor and reports whether each one is an image or other
 * content.
 */
package com.eltevio.xiaonei.widget.content.editview;

/**
 * 编辑器中的非文字内容
 */
public interface RichView {
    ViewType getViewType();

    enum ViewType {
        IMAGE, CONTENT
    }
}
