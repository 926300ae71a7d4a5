/*
 * Holds the upload reply that Gson fills: success flag, message and saved id, exposed through
 * getters only.
 */
package com.eltevio.dgc.entity.api;

/**
 * 上传结果，id 为服务器保存后的编号
 */
public class CommUpImgApi {
    private boolean ret;
    private String msg;
    private String id;

    public boolean isRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public String getId() {
        return id;
    }
}
