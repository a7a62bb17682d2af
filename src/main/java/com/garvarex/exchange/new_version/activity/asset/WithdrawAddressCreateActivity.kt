/*
 * Shows a two-page address-creation screen for a coin. start passes symbol, tab name and value as
 * string extras. onCreate reads them back, with missing ones becoming empty strings, and hands
 * symbol and value to the pager adapter. It then picks the opening page from the tab name and
 * turns off swiping.
 */
package com.garvarex.exchange.new_version.activity.asset

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.SegmentTabLayout
import com.hjq.bar.TitleBar
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.adapter.WithdrawAddressCreateAdapter
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import e.m.a.e_2

class WithdrawAddressCreateActivity : NewBaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, tabName:String,symbol: String, value:String) {
            Intent().apply {
                setClass(context, WithdrawAddressCreateActivity::class.java)
                putExtra("SYMBOL", symbol)
                putExtra("TAB_NAME", tabName)
                putExtra("VALUE", value)
                context.startActivity(this)
            }
        }
    }

    /**
     * Filled from the intent in onCreate. Both stay empty when their extras are absent.
     */
    var symbol = ""
    var value = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_address_create)
        intent?.apply {
            symbol = getStringExtra("SYMBOL") ?: ""
            val tabName = getStringExtra("TAB_NAME") ?: ""
            value = getStringExtra("VALUE") ?: ""

            findViewById<TitleBar>(R.id.title_bar).g(object : e_2 {
                override fun b(titleBar: TitleBar?) {
                    finish()
                }
            })

            val adapter = WithdrawAddressCreateAdapter(this@WithdrawAddressCreateActivity, symbol, value)
            findViewById<ViewPager2>(R.id.mVp2Content).apply {
                this.adapter = adapter
            }

            findViewById<SegmentTabLayout>(R.id.mStlAddAddressType).apply {
                setTabData(arrayOf(getString(R.string.on_chain_address), getString(R.string.internal_address)))
                // Only the exact string "TAB_VALUE_INTERNAL" opens the internal-address page at
                // index 1. An empty or any other name opens the on-chain page at index 0. Tab and
                // pager are set together so they match.
                if(tabName == "TAB_VALUE_INTERNAL") {
                    currentTab = 1
                    this@WithdrawAddressCreateActivity.findViewById<ViewPager2>(R.id.mVp2Content).currentItem = 1
                } else {
                    currentTab = 0
                    this@WithdrawAddressCreateActivity.findViewById<ViewPager2>(R.id.mVp2Content).currentItem = 0
                }
            }
            // Giving the placeholder a listener makes it clickable, so taps on it are consumed and
            // do nothing.
            findViewById<View>(R.id.view_place_holder).setOnClickListener(NoOpClickListener)
            // With user input off, swipes cannot move the pager, so only code changes its page.
            findViewById<ViewPager2>(R.id.mVp2Content).isUserInputEnabled = false
        }
    }
}
