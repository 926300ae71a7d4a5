/*
 * Receives PostPresenter's goods list or error message.
 */
package com.eltevio.dgc.mvp.view;

import com.eltevio.dgc.mvp.model.GoodsResult.GoodsItem;

import java.util.List;

public interface PostView {
    void showItems(List<GoodsItem> result);

    void showError(String msg);
}
