/*
 * Carries one action string, which is set once in the constructor and never changed.
 */
package com.eltevio.dgc.entity.event;

/**
 * 服务器在响应头 auth_action 中要求的操作
 */
public class ForbiddenEvent {
    private final String action;

    public ForbiddenEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
