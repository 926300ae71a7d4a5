/*
 * Fetches the current user's goods and hands either the list or an error message to a PostView.
 * The request runs on the io scheduler and its outcome arrives on the main thread through
 * SchedulerUtil.
 */
package com.eltevio.dgc.mvp.presenter;

import com.eltevio.api.HttpApi;
import com.eltevio.api.SchedulerUtil;
import com.eltevio.dgc.mvp.model.GoodsResult;
import com.eltevio.dgc.mvp.view.PostView;
import com.eltevio.dgc.util.data.DeviceParams;

import rx.functions.Action1;

public class PostPresenter {
    /**
     * Read when a reply arrives, not when the request starts, so the view most recently passed to
     * attachView gets the result.
     */
    private PostView view;

    public PostPresenter(PostView view) {
        this.view = view;
    }

    /**
     * Loads the signed-in user's goods; they reach showItems, a failure's message showError.
     */
    public void attachView(PostView view) {
        this.view = view;
        // Every call sends a new request with the uid and ibg kind that DeviceParams holds at that
        // moment.
        HttpApi.getService().getUserGoods(DeviceParams.getInstance().getUid(), DeviceParams.getInstance().getIbgKind())
                .compose(SchedulerUtil.<GoodsResult>applySchedulers())
                .subscribe(new Action1<GoodsResult>() {
                    @Override
                    public void call(GoodsResult result) {
                        // ret false means the server answered but refused; its msg goes to
                        // showError just as a failure's message does, and a Throwable's message
                        // may be null.
                        if (result.isRet()) {
                            PostPresenter.this.view.showItems(result.getGoods());
                        } else {
                            PostPresenter.this.view.showError(result.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        PostPresenter.this.view.showError(e.getMessage());
                    }
                });
    }
}
