/*
 * Holds the client version string as a compile-time constant.
 */
package com.eltevio.dgc.entity;

public class Constants {
    /**
     * 客户端内部版本，随每个请求作为 s_client 发送
     */
    public static final String XQ_INNER_VER = "xq_android_1.0";
}
