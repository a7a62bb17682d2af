/*
 * Sell tab that only inflates fragment_crypto_sell; its view, data and teardown hooks are all
 * empty.
 */
package com.garvarex.exchange.fiat.fragment

import com.garvarex.exchange.R
import com.garvarex.exchange.base.LazyLoadBaseFragment

class CryptoSellFragment : LazyLoadBaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_crypto_sell
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun onViewDestroyed() {
    }
}
