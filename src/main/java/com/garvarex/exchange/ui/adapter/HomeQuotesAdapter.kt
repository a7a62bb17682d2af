/*
 * Supplies pages to an androidx ViewPager; isViewFromObject accepts a page only when the key
 * object returned for it equals the page's view, so each key must be that view itself.
 */
package com.garvarex.exchange.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class HomeQuotesAdapter : PagerAdapter() {
    override fun getCount(): Int {
        throw NullPointerException()
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        throw NullPointerException()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        throw NullPointerException()
    }
}
