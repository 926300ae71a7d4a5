/*
 * Pages through a caller-supplied list of fragments, one page per entry, in list order.
 */
package com.eltevio.dgc.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ChannelPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    /**
     * Kept as passed in; getCount and getItem read it live, so every position asked for must lie
     * in 0..size-1.
     */
    private final List<T> fragments;

    public ChannelPagerAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
