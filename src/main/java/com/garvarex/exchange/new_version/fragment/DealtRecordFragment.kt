/*
 * Shows the latest 20 trades for the selected symbol in a fixed set of 20 inflated rows. Each
 * symbol emitted by `DepthFragment.flagLiveData` updates the column titles, closes any earlier
 * socket and opens a `DealtRecordSocket` to either the contract address or the spot address.
 * Socket payloads are parsed by handler classes, which then call `prependDeals` on the UI thread.
 * That method keeps the newest 20 records at the front and rewrites the rows in place.
 * `findCachedView` memoizes lookups against the current view until `onDestroyView`, and rows can
 * only be built after `onCreateView` has produced the layout.
 */
package com.garvarex.exchange.new_version.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.market.coin.AmountFormatter
import app.net.config.ServerAddresses
import app.util.KLineRequests
import app.trade.listener.DealtRecordSocket
import app.leverage.ColorResolver.DepthColorProvider
import app.leverage.NumberUtils
import app.common.CommonUtils
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.NewTransactionData
import com.garvarex.exchange.new_version.bean.FlagBean
import com.garvarex.exchange.widget.WrapContentViewPager
import java.net.URI
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlinx.android.synthetic.main.item_dealt_record.view.*
import org.java_websocket.client.WebSocketClient
import org.java_websocket.exceptions.WebsocketNotConnectedException

class DealtRecordFragment : Fragment() {

    private val tag = javaClass.simpleName
    /**
     * Must be set before `onCreateView`, which registers this fragment's view as page index 1.
     */
    var viewPager: WrapContentViewPager? = null

    /**
     * Newest first, capped at 20 by `prependDeals`; index i is drawn into `tradeDealViews[i]`.
     */
    private var dealRecords: ArrayList<NewTransactionData.NewTransactionDetail> = arrayListOf()

    /**
     * Filled once with exactly 20 rows; `resetDealViews` and `prependDeals` index into it
     * directly.
     */
    private val tradeDealViews = arrayListOf<View>()
    private var socketClient: WebSocketClient? = null
    var symbolInfo: FlagBean? = null
    /**
     * Created lazily and cleared in `onDestroyView`, so views from a torn-down hierarchy are not
     * returned.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //初始化成交记录
        tradeDealViews.clear()
        // The count 20 has to match the cap in `prependDeals` and the loop in `resetDealViews`.
        for (ignored in 0 until 20) {
            val dealView = layoutInflater.inflate(R.layout.item_dealt_record, null)
            // Only resolves because `onCreateView` has already created the fragment view that
            // holds this container.
            val llDealRecord = findCachedView(R.id.ll_dealt_record) as LinearLayout
            llDealRecord.addView(dealView)
            tradeDealViews.add(dealView)
        }

        // Bound to the view lifecycle, so updates stop once the view is destroyed.
        DepthFragment.flagLiveData.observe(viewLifecycleOwner, Observer { flagBean ->
            if (symbolInfo?.symbol != flagBean?.symbol) {
                resetDealViews()
            }

            symbolInfo = flagBean

            // With a `quotesSymbol` of "USDT", the title becomes the localized price text followed
            // by "(USDT)".
            val mTvPriceTitle = findCachedView(R.id.tv_price_title) as TextView?
            mTvPriceTitle?.text = "${context?.getString(R.string.text_price)}(${flagBean?.quotesSymbol})"

            val mTvAmountTitle = findCachedView(R.id.tv_amount_title) as TextView?
            mTvAmountTitle?.text = "${context?.getString(R.string.text_amount)}(${flagBean?.baseSymbol})"

            // Contract symbols stream from the contract socket; any other symbol, or none, uses
            // the spot address.
            val uri = if (symbolInfo != null && symbolInfo!!.isContract) {
                URI(ServerAddresses.contractSocketAddress)
            } else {
                URI(ServerAddresses.socketAddress)
            }
            // Every emission reconnects, even for the same symbol, and closing first leaves a
            // single socket feeding the rows.
            socketClient?.close()
            socketClient = DealtRecordSocket(this, uri, uri)

            // 连接服务器
            socketClient?.connect()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_dealt_record, container, false)
        viewPager?.addPageView(view, 1)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        if (socketClient != null && socketClient!!.isOpen) {
            socketClient?.close()
        }

        resetDealViews()
        // The request built with `false` still goes through `sendSocketMessage`, which drops it
        // unless the socket reports open.
        val symbol = symbolInfo?.symbol ?: ""
        sendSocketMessage(KLineRequests.build(symbol, false).json)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Forces `findCachedView` to look views up again against any new view.
        viewCache?.clear()
    }

    //初始化成交记录
    private fun resetDealViews() {
        for (i in 0 until 20) {
            tradeDealViews[i].tv_time.text = "--"
            tradeDealViews[i].tv_price.text = "--"
            tradeDealViews[i].tv_amount.text = "--"
        }
    }

    /**
     * Same behaviour as `sendSocketMessage`.
     */
    fun sendMessage(message: String) = sendSocketMessage(message)

    /**
     * A message is dropped silently when there is no client or it is not open; a disconnect
     * between the check and `send` is caught and logged.
     */
    fun sendSocketMessage(message: String) {
        if (socketClient == null) {
            return
        }
        if (socketClient!!.isOpen) {
            try {
                socketClient!!.send(message)
            } catch (e: WebsocketNotConnectedException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only non-null lookups are cached, and the result is null while the fragment has no view.
     */
    private fun findCachedView(resId: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        return cache[resId] ?: return view?.findViewById<View>(resId)?.also { cache[resId] = it }
    }

    companion object {

        /**
         * Defined inside the class so that the handler classes can reach the private lists. It
         * must run on the UI thread.
         */
        fun DealtRecordFragment.prependDeals(list: List<NewTransactionData.NewTransactionDetail>) {
            if (list.isNotEmpty()) {
                // If 15 records are shown and 10 arrive, there are 25; the trim below keeps the 10
                // new ones plus the 10 newest old ones.
                dealRecords.addAll(0, list)
                if (dealRecords.size > 20) {
                    // Copying makes a standalone list rather than keeping a view over the longer
                    // one.
                    dealRecords = ArrayList(dealRecords.subList(0, 20))
                }

                if (dealRecords.isNotEmpty()) {
                    for (i in CommonUtils.indicesOf(dealRecords)) {
                        val dealView = tradeDealViews[i]
                        if (dealView.tv_time != null) {
                            // `ts` is used as epoch milliseconds and shown as HH:mm:ss in the
                            // device time zone.
                            val format = java.text.SimpleDateFormat("HH:mm:ss", Locale.US)
                            val date = Date(dealRecords[i].ts.toLong())
                            dealView.tv_time.text = format.format(date)
                        }
                        if (dealView.tv_price != null) {
                            // Precision falls back to 0 when no symbol has been received yet.
                            val priceStr = if (symbolInfo != null && symbolInfo!!.isContract) {
                                AmountFormatter.formatPrice(dealRecords[i].price, symbolInfo?.pricePrecision
                                        ?: 0)
                            } else {
                                NumberUtils.formatScale(dealRecords[i].price, symbolInfo?.pricePrecision ?: 0)
                            }
                            dealView.tv_price.text = priceStr
                        }

                        // Only the exact string "BUY" gets the buy colour; any other side,
                        // including lowercase, is coloured as a sell.
                        if (dealRecords[i].side == "BUY") {
                            // 买入
                            val buyColor = DepthColorProvider.colorFor(true)
                            dealView.tv_price?.setTextColor(buyColor)
                        } else {
                            val sellColor = DepthColorProvider.colorFor(false)
                            dealView.tv_price?.setTextColor(sellColor)
                        }

                        if (dealView.tv_amount != null) {
                            // Contract volumes are shown as received, without scaling.
                            val amountStr = if (symbolInfo != null && symbolInfo!!.isContract) {
                                dealRecords[i].vol
                            } else {
                                NumberUtils.formatScale(dealRecords[i].vol, symbolInfo?.volumePrecision ?: 0)
                            }
                            dealView.tv_amount.text = amountStr
                        }
                    }
                }
            }
        }
    }
}
