/*
 * Fragment pager adapter that reports zero pages, so a pager bound to it asks for no fragments or
 * titles. getItemPosition keeps the base class behaviour.
 */
package com.garvarex.exchange.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class CoinMapPagerAdapter extends FragmentStatePagerAdapter {

    protected CoinMapPagerAdapter() {
        super(null);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        throw new NullPointerException();
    }

    @Override
    public Fragment getItem(int position) {
        throw new NullPointerException();
    }

    /**
     * 返回Item总数
     */
    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }
}
