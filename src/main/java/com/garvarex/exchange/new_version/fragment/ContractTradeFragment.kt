/*
 * Ties a contract order form to three sources: the contract emitted by ContractFragment's live
 * data, a market socket whose ticker and depth text goes to onSocketMessage, and server calls for
 * order previews, open orders and positions. Every input change reruns the preview in
 * refreshOrderInfo, and submitOrder reaches the same preview with its dialog flags passed on to
 * ContractTradeUpdateCallback. A contract change updates contractId first, since every request is
 * guarded by it, then resets the book and edit state, reloads the summary and moves the socket
 * subscription. Views are looked up on each use, so every step tolerates a missing view.
 */
package com.garvarex.exchange.new_version.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiManager
import app.common.CommonUtils
import app.net.config.ServerAddresses
import app.util.MarketSubscriptionFactory
import java.nio.ByteBuffer
import org.java_websocket.handshake.ServerHandshake
import app.contract.bean.ActiveOrderListBean
import app.contract.bean.ContractBean
import app.core.shared.market.ContractFactory
import app.leverage.LeverageSelector
import app.leverage.SnackbarHelper
import app.market.coin.AmountFormatter
import app.market.coin.LoginManager
import app.trade.listener.ContractRemoveCallback
import app.trade.listener.ContractTradeUpdateCallback
import app.trade.listener.PositionInfoObserver
import app.trade.listener.PositionRefreshObserver
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.base.LazyLoadBaseFragment
import com.garvarex.exchange.bean.TransactionData
import com.garvarex.exchange.treaty.adapter.ContractCurrentEntrustOrderAdapter
import io.reactivex.rxjava3.disposables.Disposable
import org.jetbrains.anko.doAsync

/**
 * The contract order form inside [ContractFragment]: limit or market, leverage, volume, long/short
 * buttons with a confirmation dialog, the order book, the position summary and the open orders.
 */
class ContractTradeFragment : LazyLoadBaseFragment() {
    /**
     * Starts from ContractFactory in initData and is replaced by every contractLiveData emission,
     * null included.
     */
    @JvmField var contractBean: ContractBean? = null
    /**
     * Cleared when the contract changes, so depth of the previous contract is not kept.
     */
    @JvmField var transactionData: TransactionData? = null
    /** Leverage as text, e.g. "10"; replaced by the server's level after each order preview. */
    @JvmField var leverage: String = "10"
    /** 1 limit order, 2 market order. */
    @JvmField var tradeMode: Int = 1
    /** Mirrors tradeMode for the submit checks: 1 needs a price as well as a volume. */
    @JvmField var entryMode: Int = 1
    /**
     * Typed volume text, or the volume handed to submitOrder; null after resetInputs.
     */
    @JvmField var orderVolume: String? = null
    /**
     * Set only by typing while the price field has focus; cleared by a contract change and by
     * resetInputs.
     */
    @JvmField var isPriceEdited: Boolean = false
    /** The open-order poll; the same slot is reached as [disposables]. */
    @JvmField val refreshTimer = RefreshTimer()
    @JvmField val disposables: RefreshTimer = refreshTimer
    @JvmField val positionAdapter = ContractCurrentEntrustOrderAdapter(ArrayList())
    @JvmField val adapter: ContractCurrentEntrustOrderAdapter = positionAdapter

    /**
     * Empty without a contract, in which case subscribeMarket only drops the old subscriptions.
     */
    val symbol: String
        get() = contractBean?.symbol ?: ""
    /** The id of contractBean (null with none); set wherever contractBean is set. */
    @JvmField var contractId: Int? = null
    /** The contract market socket: ticker and depth of the current contract go to onSocketMessage. */
    private var socket: u2.b.e.a? = null
    /**
     * Lower-cased symbol last subscribed on the socket, kept so the next change can send the
     * matching unsubscriptions; empty when nothing is subscribed.
     */
    private var socketSymbol = ""

    /**
     * Holds one running poll at a time: a poll added while another runs is dropped, so every
     * successful reload does not start a new one.
     */
    class RefreshTimer {
        private var current: Disposable? = null

        fun add(d: Disposable) {
            val running = current
            // Example: poll A runs and a reload adds poll B; B is disposed at once and A keeps
            // going. After A reports disposed, the next add is stored instead.
            if (running != null && !running.isDisposed) d.dispose() else current = d
        }

        fun stop() {
            // The disposed poll stays in the slot, which is enough for the next add to replace it.
            current?.dispose()
        }

        fun dispose() {
            current?.dispose()
            current = null
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_contract_trade

    override fun initData() {
        contractBean = ContractFactory.getContract("")
        // Copied alongside the bean so the id-guarded refreshes work before any live-data
        // emission.
        contractId = contractBean?.contractId
    }

    override fun initView() {
        (findCachedView(R.id.tv_lever) as TextView?)?.text = leverage + "X"
        showTradeMode()
        findCachedView(R.id.tv_order_type)?.setOnClickListener {
            // Toggles between 1 and 2 and keeps entryMode equal, then previews with mask 14, so
            // the price comes from the field and neither a dialog nor a buy is requested.
            tradeMode = if (tradeMode == 1) 2 else 1
            entryMode = tradeMode
            showTradeMode()
            refreshOrderInfo(this, leverage, null, false, false, 14)
        }
        findCachedView(R.id.tv_lever)?.setOnClickListener {
            val id = contractId
            if (id != null && LoginManager.checkLogin(this, true)) {
                LeverageSelector(requireContext(), id, leverage, object : LeverageSelector.Listener {
                    override fun onLevelChanged(level: String) {
                        SnackbarHelper.showSnackbar(activity?.window?.decorView, level, false)
                    }

                    override fun onLevelSelected(level: String) {
                        // The stored level is what every later preview sends; the preview right
                        // after this makes the balance follow it.
                        leverage = level
                        (findCachedView(R.id.tv_lever) as TextView?)?.text = leverage + "X"
                        refreshOrderInfo(this@ContractTradeFragment, leverage, null, false, false, 14)
                    }
                })
            }
        }
        (findCachedView(R.id.et_price) as EditText?)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Text set from code while the field is unfocused, such as the clear in
                // showTradeMode, does not mark the price as edited.
                if ((findCachedView(R.id.et_price) as EditText?)?.hasFocus() == true) isPriceEdited = true
                previewInputs()
            }
        })
        (findCachedView(R.id.et_position) as EditText?)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The raw text is kept even when empty; the preview reads the volume field again
                // itself.
                orderVolume = s?.toString()
                previewInputs()
            }
        })
        findCachedView(R.id.btn_buy)?.setOnClickListener(ContractTradeClickListener(5, this))
        findCachedView(R.id.btn_sell)?.setOnClickListener(ContractTradeClickListener(0, this))
        findCachedView(R.id.tv_more)?.setOnClickListener(ContractTradeClickListener(1, this))
        findCachedView(R.id.tv_all_order)?.setOnClickListener(ContractTradeClickListener(2, this))

        val list = findCachedView(R.id.rv_cur_entrust_contract) as RecyclerView?
        list?.layoutManager = LinearLayoutManager(context)
        positionAdapter.bindToRecyclerView(list)
        positionAdapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(a: BaseQuickAdapter<Any, BaseViewHolder>?, v: View?, position: Int) {
                // A position outside the data gives null and the tap is ignored.
                val order = positionAdapter.data.getOrNull(position) as ActiveOrderListBean.Order2? ?: return
                // Only the cancel button acts; the row position goes with the request to
                // ContractRemoveCallback.
                if (v?.id == R.id.tv_cancel_order) cancelOrder(order, position)
            }
        }

        // Fires with the current contract and on every change while this fragment is at least
        // started; a null contract clears contractId, after which every id-guarded call returns
        // early.
        ContractFragment.contractLiveData.observe(this, Observer { contract ->
            contractBean = contract
            contractId = contract?.contractId
            isPriceEdited = false
            transactionData = null
            // With null, both depth boxes are emptied and no rows are added.
            refreshDepth(null)
            refreshSummary(this)
            subscribeMarket()
        })
        refreshSummary(this)
        socket = object : u2.b.e.a(java.net.URI(ServerAddresses.contractSocketAddress)) {
            // Subscribing here covers a contract chosen before the handshake, when subscribeMarket
            // returned early at n().
            override fun onOpen(handshake: ServerHandshake?) = subscribeMarket()

            override fun r(bytes: ByteBuffer?) {
                // A null buffer or blank text is dropped.
                val text = CommonUtils.bytesToString(bytes?.array() ?: return)
                if (text.isNullOrBlank()) return
                // replace works on every occurrence: {"ping":7} becomes {"pong":7} and goes to u,
                // never to onSocketMessage.
                if (text.startsWith("{\"ping\"")) u(text.replace("ping", "pong")) else onSocketMessage(text)
            }
        }.apply { h() }
    }

    /** Moves the socket's ticker and depth subscriptions to the current contract. */
    private fun subscribeMarket() {
        val s = socket ?: return
        if (!s.n()) return
        try {
            // Example: moving from btcusdt to ethusdt sends ticker and depth with false for
            // btcusdt, then with true for ethusdt.
            if (socketSymbol.isNotEmpty()) {
                s.u(MarketSubscriptionFactory.ticker(socketSymbol, false).json)
                s.u(MarketSubscriptionFactory.depth(socketSymbol, false).json)
            }
            // Updated before the empty check, so with no contract nothing stays recorded as
            // subscribed.
            socketSymbol = symbol.lowercase()
            if (socketSymbol.isEmpty()) return
            s.u(MarketSubscriptionFactory.ticker(socketSymbol, true).json)
            s.u(MarketSubscriptionFactory.depth(socketSymbol, true).json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLazyUnload() {
        refreshTimer.dispose()
    }

    override fun onDestroyView() {
        refreshTimer.dispose()
        socket?.g()
        // Dropping the reference makes later subscribeMarket calls return at once.
        socket = null
        super.onDestroyView()
    }

    /** New inputs: submit is allowed again and the costs are previewed (the preview disables submit while an input it needs is empty). */
    private fun previewInputs() {
        setSubmitEnabled(true)
        refreshOrderInfo(this, leverage, null, false, false, 14)
    }

    private fun showTradeMode() {
        (findCachedView(R.id.tv_order_type) as TextView?)?.text =
            getString(if (tradeMode == 1) R.string.limit_price_transaction else R.string.market_price_trade)
        val etPrice = findCachedView(R.id.et_price) as EditText?
        etPrice?.isEnabled = tradeMode == 1
        if (tradeMode != 1) etPrice?.setText("")
    }

    fun setSubmitEnabled(enabled: Boolean) {
        findCachedView(R.id.btn_buy)?.isEnabled = enabled
        findCachedView(R.id.btn_sell)?.isEnabled = enabled
    }

    /** Socket text from the contract market channel; parsed off the UI thread. */
    fun onSocketMessage(data: String) {
        // ContractTradeDataHandler gets this fragment and the raw text and runs through Anko
        // doAsync on a background thread.
        doAsync(null, ContractTradeDataHandler(this, data))
    }

    /** Open orders of the current contract (the list under the form). */
    fun refreshOrders() {
        val id = contractId ?: return
        // When logged out, the list is emptied and no request is made.
        if (!LoginManager.checkLogin(this, false)) {
            positionAdapter.replaceData(ArrayList<Any?>())
            return
        }
        val api = ApiManager.getInstance()
        @Suppress("UNCHECKED_CAST")
        (ApiManager.getPositionList(api, id.toString(), null, null, null, 14)
                as io.reactivex.rxjava3.core.Observable<Any>)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(PositionRefreshObserver(this))
    }

    /** Available balance and leverage, from an order preview without inputs. */
    fun refreshBalance() {
        refreshOrderInfo(this, leverage, null, false, false, 14)
    }

    /** Shows five ask and five bid levels; a tap on a level copies its price. */
    fun refreshDepth(data: TransactionData?) {
        // The first five asks are drawn in reverse, so the first ask lands at the bottom of
        // ll_sell, right above the first bid at the top of ll_buy; missing data draws no rows.
        fillDepth(findCachedView(R.id.ll_sell) as LinearLayout?, data?.tick?.asks?.take(5)?.reversed())
        fillDepth(findCachedView(R.id.ll_buy) as LinearLayout?, data?.tick?.buys?.take(5))
    }

    private fun fillDepth(box: LinearLayout?, rows: List<com.google.gson.JsonArray>?) {
        box ?: return
        box.removeAllViews()
        // Price precision falls back to 2 when there is no contract or it has no precision.
        val precision = contractBean?.pricePrecision ?: 2
        rows?.forEach { level ->
            val row = LinearLayout(context)
            val price = TextView(context).apply {
                id = R.id.tv_price
                text = AmountFormatter.formatPrice(level.get(0).asString, precision)
            }
            val amount = TextView(context).apply {
                id = R.id.tv_amount
                // Example: ["105.5","3"] shows 3, while a one-element level ["105.5"] shows --.
                text = if (level.size() > 1) level.get(1).asString else "--"
            }
            // Zero width with weight 1 lets the price take the free space and pushes the amount to
            // the end of the row.
            row.addView(price, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(amount)
            row.setOnClickListener(ContractTradePriceClickListener(0, this, row))
            box.addView(row)
        }
    }

    private fun cancelOrder(order: ActiveOrderListBean.Order2, position: Int) {
        ApiManager.getInstance().cancelContractOrder(order.orderId.toString(), order.contractId.toString())
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ContractRemoveCallback(this, position))
    }

    companion object {
        /**
         * Asks the server to preview an order at [level]: price and volume come from the inputs
         * (a set bit 2 of [mask] takes the price from the price field); with [showDialog] the
         * confirmation dialog for [isBuy] follows.
         */
        @JvmStatic
        fun refreshOrderInfo(fragment: ContractTradeFragment, level: String, price: String?, showDialog: Boolean, isBuy: Boolean, mask: Int) {
            // Nothing is previewed without a contract id or while logged out.
            val id = fragment.contractId ?: return
            if (!LoginManager.checkLogin(fragment, false)) return
            // Example: mask 14 has the values 2, 4 and 8 set, so the price comes from the field,
            // no dialog is shown and isBuy is false. With mask 0 both flags pass through and a
            // given price is used.
            val priceText = if (mask and 2 != 0 || price == null)
                (fragment.findCachedView(R.id.et_price) as EditText?)?.text?.toString() ?: "" else price
            val volume = (fragment.findCachedView(R.id.et_position) as EditText?)?.text?.toString() ?: ""
            val dialog = if (mask and 4 != 0) false else showDialog
            val buy = if (mask and 8 != 0) false else isBuy
            // Market mode sends an empty price; the reply goes to ContractTradeUpdateCallback
            // along with the texts used and both flags.
            ApiManager.getInstance().initTakeOrder(id.toString(), if (fragment.tradeMode == 1) priceText else "", volume, level, fragment.tradeMode)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ContractTradeUpdateCallback(fragment, priceText, volume, dialog, buy))
        }

        /** Previews the order from the inputs and opens its confirmation dialog (bit 1 of [mask]: price from the field). */
        @JvmStatic
        fun submitOrder(fragment: ContractTradeFragment, price: String?, volume: String?, showDialog: Boolean, isBuy: Boolean, mask: Int) {
            // A null volume leaves the stored volume as it is.
            if (volume != null) fragment.orderVolume = volume
            // Mask 0 lets showDialog and isBuy through; with mask value 1 the given price is
            // dropped, so the price field is read instead.
            refreshOrderInfo(fragment, fragment.leverage, if (mask and 1 != 0) null else price, showDialog, isBuy, 0)
        }

        /** The position summary of the current contract. */
        @JvmStatic
        fun refreshPositions(fragment: ContractTradeFragment) {
            val id = fragment.contractId ?: return
            if (!LoginManager.checkLogin(fragment, false)) return
            ApiManager.getInstance().getContractPosition(id.toString())
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(PositionInfoObserver(fragment))
        }

        /** Everything under the form: open orders, balance and positions. */
        @JvmStatic
        fun refreshSummary(fragment: ContractTradeFragment) {
            // Each of the three checks contractId and login on its own, so a missing contract
            // skips all three.
            fragment.refreshOrders()
            fragment.refreshBalance()
            refreshPositions(fragment)
        }

        /** Empties the volume input after an order and lets the price follow the ticker again. */
        @JvmStatic
        fun resetInputs(fragment: ContractTradeFragment) {
            (fragment.findCachedView(R.id.et_position) as EditText?)?.setText("")
            // Clearing the field fires its watcher, which stores the empty text and previews; this
            // null then overwrites it.
            fragment.orderVolume = null
            fragment.isPriceEdited = false
            fragment.refreshOrders()
            refreshPositions(fragment)
        }
    }
}
