/*
 * Lets a ViewPager's swiping be turned off and on at run time, through one flag that both touch
 * paths check before they hand the event to the standard pager.
 */
package com.eltevio.dgc.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that takes no swipes while setSlideStop(true) is set.
 */
public class SlideControlViewPager extends ViewPager {
    private boolean slideStop;

    public SlideControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideStop(boolean slideStop) {
        this.slideStop = slideStop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The flag is checked first, so while stopped the pager's drag handling never runs, and
        // returning false leaves the touches to child views.
        return !slideStop && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !slideStop && super.onTouchEvent(ev);
    }
}
