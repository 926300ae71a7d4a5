/*
 * Gives fragment activities a fixed setup order and a way to tie Rx streams to the activity's
 * life. A PublishSubject carries lifecycle events, bindUntilEvent stops a stream when its event
 * arrives, and onDestroy emits DESTROY.
 */
package com.eltevio.dgc.activity.basic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.eltevio.api.lifecycle.LifecycleEvent;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * onCreate runs initLayout, initViews and setupFragments in that order.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
    /**
     * A PublishSubject reaches only the subscribers present when it emits, so a stream bound after
     * DESTROY is never cut off by it.
     */
    private final PublishSubject<LifecycleEvent> lifecycle = PublishSubject.create();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initViews();
        setupFragments();
    }

    protected abstract void initLayout();

    protected abstract void initViews();

    protected abstract void setupFragments();

    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Ends the request when this activity reaches the event.
     */
    public <T> Observable.Transformer<T, T> bindUntilEvent(final LifecycleEvent event) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // takeUntil completes the stream and unsubscribes from the source as soon as the
                // filtered subject emits; events that do not match the argument are filtered out.
                return observable.takeUntil(lifecycle.filter(new Func1<LifecycleEvent, Boolean>() {
                    @Override
                    public Boolean call(LifecycleEvent e) {
                        return e == event;
                    }
                }));
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Emitted before super.onDestroy, so bound requests end before the activity finishes
        // tearing down.
        lifecycle.onNext(LifecycleEvent.DESTROY);
        super.onDestroy();
    }
}
