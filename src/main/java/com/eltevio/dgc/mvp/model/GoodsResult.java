/*
 * Holds the goods reply, parsed by Gson; PostPresenter sends getGoods to showItems when isRet is
 * true and msg to showError otherwise.
 */
package com.eltevio.dgc.mvp.model;

import java.util.List;

/**
 * 用户可发布的商品
 */
public class GoodsResult {
    private boolean ret;
    private String msg;
    private List<GoodsItem> goods;

    public boolean isRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public List<GoodsItem> getGoods() {
        return goods;
    }

    /**
     * Its toString returns the name, which is what ChannelGoodsFragment's ArrayAdapter rows show.
     */
    public static class GoodsItem {
        private String name;

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
