/*
 * Keeps the home market tabs in step with the pager: on each page selection it moves
 * fragment_market to that page, gives the page's fragment a new Bundle carrying its cur_type, and
 * records the position for measuring.
 */
package com.garvarex.exchange.new_version.fragment

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import kotlinx.android.synthetic.main.new_fragment_home.*

/**
 * 市场fragment行情切换回调
 */
class MarketPageChangeListener(val fragment: NewVersionHomepageFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {
        fragment.fragment_market?.setCurrentItem(position)
        //初始化子fragment内部状态
        val bundle = Bundle()
        // curTypeList and fragments are read at the same position, so both must hold an entry for
        // every page or this throws IndexOutOfBoundsException.
        bundle.putString("cur_type", fragment.curTypeList[position])
        val fragment1 = fragment.fragments[position]
        fragment1.arguments = bundle
        fragment.fragment_market?.setMeasurePosition(position)
    }
}
