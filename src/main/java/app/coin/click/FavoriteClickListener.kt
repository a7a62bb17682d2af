/*
 * Cancels the order behind the clicked row through the shared ApiManager and passes the result to
 * a RemoveItemCallback built from the adapter and the row's position. The position is read when
 * the row is clicked, before the cancel request goes out.
 */
package app.coin.click

import android.view.View
import app.api.ApiManager
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.bean.trade.Order
import com.garvarex.exchange.ui.adapter.CurAdapter
import java.util.Locale

class FavoriteClickListener(val adapter: CurAdapter, val order: Order, val holder: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val orderId = order.id.toString()
        // Base and quote coin are joined and lowercased with the default locale, for example "BTC"
        // + "USDT" gives "btcusdt".
        val symbol = (order.baseCoin + order.countCoin).lowercase(Locale.getDefault())
        val position = holder.adapterPosition
        // Double-checked creation: the second null check inside the lock stops a second ApiManager
        // from being created when two threads both see null.
        if (ApiManager.instance == null) {
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager()
                }
            }
        }
        ApiManager.instance!!.cancelOrder(orderId, symbol)
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(RemoveItemCallback(adapter, position))
    }
}
