/*
 * Handles item clicks in the favorites list. A tick with an empty name is removed from the adapter
 * and nothing else happens. Otherwise the coin map for the tick's symbol is looked up in
 * CoinMarketCache and posted to the LiveData matching the host activity. The start drawer is then
 * closed. Hosts other than MainActivity and MarketDetail4Activity post nothing, but the drawer
 * still closes.
 */
package app.trade.listener

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.market.coin.CoinMarketCache
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.QuotesData
import com.garvarex.exchange.new_version.activity.MarketDetail4Activity
import com.garvarex.exchange.new_version.fragment.CVCTradeFragment
import com.garvarex.exchange.new_version.fragment.SearchLikesFragment
import com.garvarex.exchange.ui.new_ui.main.MainActivity

/**
 * 我的收藏页面 RecyclerView item 点击事件监听
 */
class SearchLikesItemClickListener(val fragment: SearchLikesFragment) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(
            adapter: BaseQuickAdapter<Any, BaseViewHolder>,
            view: View?,
            position: Int
    ) {
        // Every adapter element must be a QuotesData.Tick; any other type throws
        // ClassCastException, which is not caught here.
        val tick: QuotesData.Tick = adapter.data.get(position) as QuotesData.Tick
        if (TextUtils.isEmpty(tick.name)) {
            adapter.remove(position)
        } else {
            when (fragment.activity) {
                is MainActivity -> {
                    // postValue hands the value over asynchronously, so observers of coinMapLive
                    // run on the main thread after this click returns.
                    CVCTradeFragment.coinMapLive.postValue(CoinMarketCache.getInstance().findCoinMapBySymbol(tick.symbol))
                }
                is MarketDetail4Activity -> {
                    MarketDetail4Activity.selectedCoinLiveData.postValue(CoinMarketCache.getInstance().findCoinMapBySymbol(tick.symbol))
                }
            }


            // The drawer is found through the activity. A null activity or a missing R.id.drawer
            // skips the close.
            fragment.activity?.findViewById<DrawerLayout>(R.id.drawer)?.closeDrawer(Gravity.START)
        }
    }
}
