/*
 * A read-only post summary (id, url, title, summary); RecommendHolder.bind shows its title and
 * summary in a row.
 */
package com.eltevio.dgc.entity.api;

/**
 * 帖子简要信息
 */
public class PostsSimpleInfo {
    private String post_id;
    private String url;
    private String title;
    private String summary;

    public String getPost_id() {
        return post_id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }
}
