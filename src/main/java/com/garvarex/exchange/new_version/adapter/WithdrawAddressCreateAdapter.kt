/*
 * Builds the two pages of a ViewPager2 for adding an address: position 1 is the internal-address
 * form and every other position is the on-chain form. Both pages get the coin symbol under
 * "SYMBOL", and the constructor's value string goes under "address_type" for the internal page or
 * under "block_chain_name" for the chain page.
 */
package com.garvarex.exchange.new_version.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garvarex.exchange.new_version.activity.asset.AddAddressChainFragment
import com.garvarex.exchange.new_version.activity.asset.AddAddressInternalFragment

class WithdrawAddressCreateAdapter(activity: FragmentActivity, private val symbol: String, private val value: String) :
    FragmentStateAdapter(activity) {

    /**
     * This must stay 2, because createFragment only tells position 1 apart, so a larger count
     * would repeat the chain page.
     */
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        val fragment: Fragment = if (position == 1) {
            AddAddressInternalFragment().apply {
                arguments = Bundle().apply {
                    putString("SYMBOL", symbol)
                    putString("address_type", value)
                }
            }
        } else {
            AddAddressChainFragment().apply {
                arguments = Bundle().apply {
                    // the adapter's symbol, not the new fragment's own (still empty) symbol property
                    putString("SYMBOL", this@WithdrawAddressCreateAdapter.symbol)
                    putString("block_chain_name", value)
                }
            }
        }
        return fragment
    }
}
