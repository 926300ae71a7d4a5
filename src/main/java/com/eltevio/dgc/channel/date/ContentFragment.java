/*
 * Base for pages that supply the post body as a string-keyed form map.
 */
package com.eltevio.dgc.channel.date;

import android.support.v4.app.Fragment;

import java.util.HashMap;

/**
 * 提供帖子内容表单的页面：title, content, audio_id, audio_len
 */
public abstract class ContentFragment extends Fragment {
    public abstract HashMap<String, String> getFormData();
}
