/*
 * Pager adapter over parallel lists of titles and fragments, where index i of each list belongs to
 * the same page. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the current page's fragment
 * reaches the resumed state.
 */
package com.garvarex.exchange.ui.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MarketPageAdapter extends FragmentPagerAdapter {
    public List<String> titles;
    public List<Fragment> fragments;

    public MarketPageAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm,FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as fragments, because the page count comes from
        // fragments alone.
        return titles.get(position);
    }
}
