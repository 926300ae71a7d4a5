/*
 * Adds to ContentFragment the price and count that a trading post supplies.
 */
package com.eltevio.dgc.channel.business;

import com.eltevio.dgc.channel.date.ContentFragment;

/**
 * 带交易设置(价格、数量)的内容页面
 */
public abstract class BusinessFragment extends ContentFragment {
    public abstract String getPrice();

    public abstract int getCount();
}
