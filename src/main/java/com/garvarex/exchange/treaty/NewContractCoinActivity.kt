/*
 * Lists the coins available for switching. All coins from the market cache are sorted with
 * CoinSortComparator and filtered to those with otcOpen == 1. The coin named by the "choose_coin"
 * extra is marked selected. The list is shown with ChooseCoinAdapter, and item clicks go to a
 * ContractCoinItemClickListener created with this activity.
 */
package com.garvarex.exchange.treaty

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.contract.ui.ContractCoinItemClickListener
import app.market.coin.CoinMarketCache
import app.market.coin.CoinSortComparator
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.coin.CoinBean
import com.garvarex.exchange.treaty.adapter.ChooseCoinAdapter
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import kotlinx.android.synthetic.main.new_coin_activity.*

/**
 *合约切换币对界面
 */
class NewContractCoinActivity : NewBaseActivity() {

    // Name of the coin to mark; falls back to an empty string when the extra is missing.
    var selectedCoin = ""
    // Exposed as a plain field to Java callers; onCreate replaces it with the filtered list.
    @JvmField var coins = ArrayList<CoinBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_coin_activity)
        intent?.also {
            selectedCoin = it.getStringExtra("choose_coin") ?: ""
        }
        // 全部币种排序后，只保留 otcOpen 为 1 的币种
        val coinList = ArrayList<CoinBean>()
        // The cache's values are copied into a new ArrayList, so sorting reorders the copy and not
        // the cache.
        val allCoins = ArrayList(CoinMarketCache.lookup.getAllCoins().values)
        allCoins.sortWith(CoinSortComparator())
        for (index in 0 until allCoins.size) {
            // Filtering after sorting keeps the sorted order in the result.
            if (allCoins[index].otcOpen == 1) {
                coinList.add(allCoins[index])
            }
        }
        coins = coinList
        for ( i in coins ) {
            // Matches by name. Every coin with that name is marked, and no flags are cleared.
            if (i.name == selectedCoin) {
                i.isSelected = true
            }
        }
        ChooseCoinAdapter(coins).apply {
            recycler_view.layoutManager = LinearLayoutManager(this@NewContractCoinActivity)
            bindToRecyclerView(recycler_view)
            setEmptyView(R.layout.empty_view)
            recycler_view.adapter = this@apply
            setOnItemClickListener(ContractCoinItemClickListener(this@NewContractCoinActivity))
        }
    }
}
