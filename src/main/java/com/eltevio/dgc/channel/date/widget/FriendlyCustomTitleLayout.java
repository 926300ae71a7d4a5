/*
 * Builds a title bar in code: a back button on the left, then the title text, both centered
 * vertically in a LinearLayout.
 */
package com.eltevio.dgc.channel.date.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏：左侧返回按钮和标题
 */
public class FriendlyCustomTitleLayout extends LinearLayout {
    private final Button leftBtn;
    private final TextView titleText;

    /**
     * The (Context, AttributeSet) constructor lets the view be inflated from XML; the children are
     * added here, not from a layout file.
     */
    public FriendlyCustomTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        leftBtn = new Button(context);
        leftBtn.setText("返回");
        addView(leftBtn);
        titleText = new TextView(context);
        // TextView.setTextSize(float) takes scaled pixels, so this is 18sp.
        titleText.setTextSize(18);
        addView(titleText);
    }

    /**
     * No click handler is set here; the caller attaches one to this button.
     */
    public Button getLeftBtn() {
        return leftBtn;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }
}
