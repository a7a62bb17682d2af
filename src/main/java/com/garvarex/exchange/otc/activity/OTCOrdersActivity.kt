/*
 * Builds three tabbed pages from parallel lists of titles and status filters, so each fragment
 * receives its title, its index and a comma-separated status list, and the tab strip follows the
 * pager.
 */
package com.garvarex.exchange.otc.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.garvarex.exchange.R
import com.garvarex.exchange.otc.fragment.OTCOrderFragment
import com.garvarex.exchange.ui.adapter.MarketPageAdapter
import com.garvarex.exchange.ui.new_ui.ComTitleView
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.google.android.material.tabs.TabLayout

/**
 * The P2P order list (legacy OTC home and asset screens): one OTCOrderFragment page per state,
 * pending (statuses 1, 2, 5 and 6), completed (3) and cancelled (4).
 */
class OTCOrdersActivity : NewBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otc_orders)
        findViewById<ComTitleView>(R.id.v_title).setTitle(getString(R.string.order_records))

        val titles = listOf(
            getString(R.string.order_pending),
            getString(R.string.otc_order_completed),
            getString(R.string.otc_order_cancelled)
        )
        // These must match titles in length and order; the string at index i is handed unchanged
        // to page i.
        val statuses = listOf("1,2,5,6", "3", "4")
        val fragments = ArrayList<Fragment>()
        for (index in titles.indices) {
            fragments.add(OTCOrderFragment.newInstance(titles[index], index, statuses[index]))
        }
        val pager = findViewById<ViewPager>(R.id.vp_orders)
        pager.adapter = MarketPageAdapter(supportFragmentManager, titles, fragments)
        // A limit equal to the page count keeps all three fragments alive, so switching tabs does
        // not reload a list.
        pager.offscreenPageLimit = fragments.size
        findViewById<TabLayout>(R.id.tl_types).setupWithViewPager(pager)
    }
}
