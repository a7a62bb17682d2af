/*
 * Opens market detail for a tapped favourite. A row whose tick has an empty name is removed from
 * the adapter instead. Otherwise the coin map found for the tick's symbol is posted to
 * MarketDetail4Activity.selectedCoinLiveData, and then the activity is started.
 */
package app.coin.select

import android.text.TextUtils
import android.view.View
import app.market.coin.CoinMarketCache
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garvarex.exchange.bean.QuotesData
import com.garvarex.exchange.new_version.activity.MarketDetail4Activity
import com.garvarex.exchange.ui.fragment.LikesFragment

class LikesItemClickListener(val fragment: LikesFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, com.chad.library.adapter.base.BaseViewHolder>, view: View?, position: Int) {
        // Assumes every item in the adapter is a QuotesData.Tick; any other type throws here.
        val item = adapter.data.get(position) as QuotesData.Tick
        if (TextUtils.isEmpty(item.name)) {
            adapter.remove(position)
            return
        }
        // postValue sets the value later on the main thread, and LiveData keeps the latest value
        // for whoever observes it.
        MarketDetail4Activity.selectedCoinLiveData.postValue(
            CoinMarketCache.instance.coinMarketCache.findCoinMapBySymbol(
                item.symbol
            )
        )
        MarketDetail4Activity.start(fragment.requireContext())
    }
}
