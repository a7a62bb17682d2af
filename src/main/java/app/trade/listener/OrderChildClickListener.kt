/*
 * Handles child-view clicks in the trade fragment's order list. Only orders with status 0, 1 or 3
 * react. They call CVCTradeFragment.fetchCoinData with the order id, the lowercased concatenation
 * of baseCoin and countCoin, and the clicked position. For example, baseCoin "BTC" and countCoin
 * "USDT" give "btcusdt".
 */
package app.trade.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.bean.trade.Order
import com.garvarex.exchange.new_version.fragment.CVCTradeFragment

/**
 * RecyclerView 孩子节点点击事件监听
 */
class OrderChildClickListener(private val fragment: CVCTradeFragment) :
    BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(
            adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
            view: View?,
            position: Int
    ) {
        // A null adapter, null data or empty data returns before any index is read.
        if (adapter == null || adapter.data == null || adapter.data.isEmpty()) return
        //获取当前点击的 item View 的状态，根据 pos 来判断获取
        try {
            // An out-of-range position or a non-Order element throws. So does any error inside
            // fetchCoinData. All are caught below, so the click simply does nothing.
            val order: Order? = adapter.data[position] as Order?
            val status = order?.status
            // 仅状态 0、1、3 的订单响应点击
            if (status != null && status == 0) {
                CVCTradeFragment.fetchCoinData(fragment, order!!.id.toString(), (order.baseCoin + order.countCoin).toLowerCase(), position)
            } else if (status != null && status == 1) {
                CVCTradeFragment.fetchCoinData(fragment, order!!.id.toString(), (order.baseCoin + order.countCoin).toLowerCase(), position)
            } else if (status != null && status == 3) {
                CVCTradeFragment.fetchCoinData(fragment, order!!.id.toString(), (order.baseCoin + order.countCoin).toLowerCase(), position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
