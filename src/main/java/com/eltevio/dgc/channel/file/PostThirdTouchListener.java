/*
 * Hides the soft keyboard tied to the points layout and clears any points selection when a finger
 * lifts from the content. It returns false, so the touch still reaches the content views.
 */
package com.eltevio.dgc.channel.file;

import android.view.MotionEvent;
import android.view.View;

import com.eltevio.xiaonei.util.KeyboardUtil;

class PostThirdTouchListener implements View.OnTouchListener {
    final PostThirdFragment owner;

    PostThirdTouchListener(PostThirdFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                KeyboardUtil.hide(owner.radioLayout, owner.getActivity());
                owner.clearSelection();
                break;
        }
        return false;
    }
}
