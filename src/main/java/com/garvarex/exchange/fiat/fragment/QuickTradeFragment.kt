/*
 * Hosts a buy page and a sell page in a ViewPager2, with a tab strip kept in step with the pager.
 * newInstance stores the starting page in the arguments, initData reads it into tabIndex, and
 * initView opens the pager on that page. Tab clicks move the pager and swipes move the tab, and
 * both update tabIndex.
 */
package com.garvarex.exchange.fiat.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.listener.OnTabSelectListener
import com.garvarex.exchange.R
import com.garvarex.exchange.base.BaseFragment
import com.garvarex.exchange.base.LazyLoadBaseFragment
import com.garvarex.exchange.fiat.adapter.QuickTradeAdapter
import kotlinx.android.synthetic.main.fragment_quick_trade.*

class QuickTradeFragment : LazyLoadBaseFragment() {
    override fun getLayoutId() = R.layout.fragment_quick_trade

    private var adapter: QuickTradeAdapter? = null

    override fun initData() {
        // Falls back to 0, the buy page, when the arguments or the key are absent.
        tabIndex = arguments?.getInt(TAB_CRYPTO_TYPE, 0) ?: 0
    }

    private var tabIndex = 0

    override fun initView() {
        // List order fixes the positions: index 0 is buy and 1 is sell, matching the tab titles
        // set below.
        val fragmentList: ArrayList<BaseFragment> = arrayListOf(
            CryptoBuyFragment().apply {
                arguments = Bundle()
            },
            CryptoSellFragment().apply {
                arguments = Bundle()
            }
        )


        adapter = QuickTradeAdapter(
            this@QuickTradeFragment.hostActivity as FragmentActivity,
            fragmentList
        )
        mVp2Content.adapter = adapter
        mVp2Content.currentItem = tabIndex
        mStlcrypto.setTabData(
            arrayOf(
                getString(R.string.simulate_trading_buy),
                getString(R.string.simulate_trading_sell)
            )
        )
        mStlcrypto.currentTab = 0
        mStlcrypto.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                tabIndex = position
                // Passing false switches pages without the scroll animation.
                mVp2Content?.setCurrentItem(position, false)
            }

            override fun onTabReselect(position: Int) {
            }
        })

        mVp2Content.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabIndex = position
                // Keeps the strip on the same index as the pager after a swipe.
                mStlcrypto?.currentTab = position
            }
        })
    }

    companion object {
        private const val TAB_CRYPTO_TYPE = "TAB_CRYPTO_TYPE"

        /**
         * type is the starting page index: 0 for buy and 1 for sell.
         */
        fun newInstance(type: Int = 0): BaseFragment {
            val fragment = QuickTradeFragment()
            val bundle = Bundle()
            bundle.putInt(TAB_CRYPTO_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

}
