/*
 * Only page selection matters here. The selected index goes to setMeasurePosition of the pager
 * under fragment_market in the homepage fragment, and a missing view is skipped. Scroll offsets
 * and state changes are ignored.
 */
package com.garvarex.exchange.new_version.fragment

import androidx.viewpager.widget.ViewPager
import com.garvarex.exchange.R
import com.garvarex.exchange.widget.WrapContentViewPager

/** Homepage ranking tabs: re-measures the wrap-content pager for the selected page. */
class HomepageTabPageListener(val fragment: NewVersionHomepageFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        (fragment.findCachedView(R.id.fragment_market) as WrapContentViewPager?)?.setMeasurePosition(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
