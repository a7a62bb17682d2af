package com.garvarex.exchange.new_version.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garvarex.exchange.bean.fund.FundCoinInfoBean
import com.garvarex.exchange.new_version.fragment.WithDrawChainFragment
import com.garvarex.exchange.new_version.fragment.WithDrawInternalFragment
import kotlin.reflect.KProperty

/**
 * Two pages: position 1 is internal transfer, any other is on-chain withdrawal. Both receive the
 * same bean under "WITHDRAW".
 */
class WithdrawAdapter(activity: FragmentActivity,val mFundCoinInfoBean: FundCoinInfoBean) : FragmentStateAdapter(activity) {


    /**
     * lazy builds each fragment once per adapter, so repeated createFragment calls for a position
     * return the same instance.
     */
    // Named as a `by lazy` delegate's field, which Java callbacks read (with $$delegatedProperties).
    @JvmField val `withDrawInternalFragment$delegate`: Lazy<WithDrawInternalFragment> = lazy {
        WithDrawInternalFragment().apply {
            arguments = Bundle().apply {
                this.putParcelable("WITHDRAW",mFundCoinInfoBean)
            }
        }
    }

    /** The internal-transfer page, built on first read. */
    val withDrawInternalFragment: WithDrawInternalFragment get() = `withDrawInternalFragment$delegate`.value

    val withDrawChainFragmentLazy = lazy {
        WithDrawChainFragment().apply {
            arguments = Bundle().apply {
                this.putParcelable("WITHDRAW",mFundCoinInfoBean)
            }
        }
    }


    companion object {
        /** The delegated property above, as Java callbacks index it. */
        @JvmField val `$$delegatedProperties`: Array<KProperty<*>> = arrayOf(WithdrawAdapter::withDrawInternalFragment)
    }

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return if (position==1)
            withDrawInternalFragment
        else
            withDrawChainFragmentLazy.value
    }




}
