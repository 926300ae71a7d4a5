/*
 * Holds the read-only reply to publishing a post: success flag, message, new post id, and the exp
 * and point values, exposed through getters only.
 */
package com.eltevio.dgc.entity.content;

/**
 * 发布帖子的结果
 */
public class PublicPostResult {
    private boolean ret;
    private String msg;
    private String post_id;
    private int exp;
    private int point;

    public boolean isRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public String getPost_id() {
        return post_id;
    }

    public int getExp() {
        return exp;
    }

    public int getPoint() {
        return point;
    }
}
