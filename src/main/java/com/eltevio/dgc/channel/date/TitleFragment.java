/*
 * Base for pages that give the post's name through getName.
 */
package com.eltevio.dgc.channel.date;

import android.support.v4.app.Fragment;

/**
 * 提供帖子名称的页面
 */
public abstract class TitleFragment extends Fragment {
    public abstract String getName();
}
