/*
 * Lets a publishing page ask its host to publish or to go back a step.
 */
package com.eltevio.dgc.fragment.publicsection;

import android.support.v4.app.Fragment;

/**
 * 发布页面与宿主之间的回调
 */
public interface PublicSectionCallback {
    void publish();

    void goPrevious(Fragment fragment);
}
