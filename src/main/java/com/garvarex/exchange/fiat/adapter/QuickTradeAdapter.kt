/*
 * Feeds a ViewPager2 from a list of fragments that are already built. The page count is the list
 * size, and each position returns the instance stored at that index.
 */
package com.garvarex.exchange.fiat.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garvarex.exchange.base.BaseFragment

class QuickTradeAdapter(
    activity: FragmentActivity,
    private val mFragmentList:ArrayList<BaseFragment>
) : FragmentStateAdapter(activity) {

    /**
     * position runs from 0 to one less than getItemCount, and each call returns the stored
     * instance instead of a new one.
     */
    override fun createFragment(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getItemCount(): Int {
        return mFragmentList.size
    }

}
