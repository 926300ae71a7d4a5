/*
 * Lists lifecycle events; BaseFragmentActivity emits DESTROY from its onDestroy.
 */
package com.eltevio.api.lifecycle;

/**
 * 界面生命周期中可结束请求的事件
 */
public enum LifecycleEvent {
    DESTROY
}
