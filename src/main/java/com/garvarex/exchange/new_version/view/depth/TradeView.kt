/*
 * Drives a buy/sell order-entry panel for one trading pair: it inflates its layout, tracks the
 * pair (coinMapBean), the direction (transactionType) and the order kind (priceType), and keeps
 * the typed price and quantity as strings. Pair and direction changes arrive through LiveData
 * observers, and order-kind changes through a list dialog. Each change re-labels the inputs, calls
 * updateInputFilters to reset the allowed decimals, and calls getAvailableBalance, which refreshes
 * canUseMoney when the response arrives. The percent radio buttons and applyPercent derive a
 * quantity from canUseMoney. The +/- buttons step inputPrice from a background loop that runs
 * while the button is held. The create-order button checks the inputs against the pair's minimums
 * and the balance, then posts the order and hands the response to CreateOrderCallback.
 */
package com.garvarex.exchange.new_version.view.depth

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import app.widget.DecimalInputFilter
import app.market.coin.CoinMarketCache
import app.market.coin.LoginManager
import app.exchange.core.manager.PriceConverter
import app.api.ApiManager
import app.exchange.core.net.ParamsHelper
import app.network.gson.BaseObserver
import app.verify.dialog.ExchangeDialogs
import app.leverage.ColorResolver
import app.leverage.SnackbarHelper
import app.trade.input.CreateOrderCallback
import app.trade.input.PriceInputWatcher
import app.trade.input.QuantityInputWatcher
import app.common.CommonUtils
import com.coorchice.library.SuperTextView
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.coin.CoinMapBean
import com.garvarex.exchange.bean.trade.EntrustBean
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.new_version.fragment.CVCTradeFragment
import com.garvarex.exchange.new_version.view.CommonlyUsedButton
import com.garvarex.exchange.ui.new_ui.main.MainActivity
import com.timmy.tdialog.TDialog
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class TradeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Maps a view id to its looked-up view; the map is created lazily on the first lookup.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Returns the cached view, or calls findViewById and stores the result. A null result is
     * stored too, but reading null back counts as a miss, so ids absent from the layout are
     * searched again on every call.
     */
    fun findCachedView(resId: Int): View? {
        var cachedView = viewCache?.get(resId)
        if (cachedView == null) {
            cachedView = this.findViewById(resId)
            if (viewCache == null) viewCache = HashMap()
            viewCache?.put(resId, cachedView)
        }
        return cachedView
    }

    /** The same lookup under the name the input watchers use. */
    fun findCachedViewById(resId: Int): View? = findCachedView(resId)

    /** This view as CreateOrderButtonObserver's target (it recolours the create-order button). */
    class ButtonColorBinder(@JvmField val `this$0`: TradeView)

    /**交易类型 0=买入, 1=卖出*/
    var transactionType = 0
    val TAG: String = TradeView::class.java.simpleName
    /**
     * Shared between the touch listeners (main thread) and the repeat loops started by doAsync
     * (background thread). Any touch event sets it to true, and only ACTION_UP or ACTION_CANCEL
     * sets it back to false, which ends a loop.
     */
    var pressing = false
    /**
     * Tells the repeat loop which way to step; a loop whose flag is false keeps sleeping without
     * changing the price.
     */
    var decrementing = false
    var incrementing = false
    /**
     * Pause between repeated steps while a +/- button is held; 100 ms gives about ten steps per
     * second.
     */
    val delayMillis: Long = 100
    /**
     * Kept in a field so that the selection callback can dismiss the list dialog it came from.
     */
    var dialog: TDialog? = null
    /**
     * 0 = limit order, 1 = market order, matching the positions in the order-type dialog. It
     * starts at 1, so the init block lays the panel out for a market order.
     */
    var priceType = 1
    var canUseMoney = "0"
        @JvmName("assignCanUseMoney") set

    /** Sets the available balance from a response field; a missing one counts as "0". */
    fun setCanUseMoney(money: String?) {
        // A null argument is stored as "0" so that the string comparisons and applyPercent always
        // get a number.
        canUseMoney = money ?: "0"
    }

    /**
     * An empty string means nothing has been entered; the create-order checks test for emptiness
     * before comparing values.
     */
    var inputPrice: String = ""   // 输入价格
    var inputQuantity: String = ""// 输入量
    /**
     * Decimal places allowed for prices on the current pair; for example, 2 makes the +/- step
     * 0.01.
     */
    var priceScale = 2 //价格小数位数
    var volumeScale = 2 //数量小数位数
    /**
     * Decimal places accepted by the volume field. It equals priceScale for a market buy, where
     * the field holds a quote-coin total, and volumeScale otherwise.
     */
    var mVolumeEditTextDecimalScale = 4

    /**
     * Reassigning the pair re-derives the scales and coin symbols, refreshes the balance and
     * resets the percent buttons and the volume and money fields. The name must contain "/": with
     * "ETH/USDT", baseCoin is "ETH" and quoteCoin is "USDT". Without "/", split gives one element
     * and index [1] throws.
     */
    var coinMapBean: CoinMapBean = CoinMarketCache.getInstance().getDefaultCoinMap()
        set(value) {
            field = value
            priceScale = value.price
            volumeScale = value.volume
            baseCoin = value.name.split("/")[0]
            quoteCoin = value.name.split("/")[1]
            (findCachedView(R.id.tv_coin_name) as SuperTextView?)?.setText(baseCoin)
            // Fetches the balance for the new pair's symbol; the result arrives later and
            // overwrites canUseMoney.
            getAvailableBalance()
            // Visits every other child of rg_trade (indexes 0, 2, 4, …) and casts each to
            // RadioButton, so those positions must hold radio buttons. The non-null cast throws if
            // rg_trade is missing.
            for (i in 0 until (findCachedView(R.id.rg_trade) as RadioGroup).getChildCount() step 2) {
                val rb = (findCachedView(R.id.rg_trade) as RadioGroup?)?.getChildAt(i) as RadioButton
                rb.setTextColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.trade_percent_text))
                rb.setBackgroundResource(R.color.trade_percent_bg)
            }
            (findCachedView(R.id.et_volume) as EditText?)?.setText("")
            (findCachedView(R.id.tv_convert_price) as TextView?)?.setText("--")
            (findCachedView(R.id.tv_transaction_money) as TextView?)?.setText("--")
        }
    /**
     * Placeholder values; the init block overwrites both from the default pair.
     */
    private var baseCoin: String = "BTC"// 基础币
    @JvmField var quoteCoin: String = "USDT"// 报价币

    /**
     * Runs in this order: inflate the layout first so that findCachedView can find children, then
     * register the observers and listeners, then set the initial layout for priceType.
     */
    init {
        if (attrs != null) {
            // The styled attributes are obtained and recycled without being read.
            val a = context.obtainStyledAttributes(attrs, R.styleable.ComVerifyView, 0, 0)

            a.recycle()
        }
        val inflater = LayoutInflater.from(context)
        // attachToRoot = true adds the inflated children directly to this LinearLayout, which is
        // what findViewById searches.
        inflater.inflate(R.layout.view_trade, this, true)
        // The property initializer does not run the custom setter, so the coin symbols and scales
        // are copied from the default pair by hand here.
        baseCoin = coinMapBean.name.split("/")[0]
        quoteCoin = coinMapBean.name.split("/")[1]
        volumeScale = coinMapBean.volume
        priceScale = coinMapBean.price
        // The context is cast to MainActivity to act as the LifecycleOwner, so this view can only
        // be created inside that activity; any other context throws ClassCastException.
        CVCTradeFragment.coinMapLive.observe(context as com.garvarex.exchange.ui.new_ui.main.MainActivity, object : androidx.lifecycle.Observer<CoinMapBean> {
            override fun onChanged(t: CoinMapBean?) {
                // This assignment runs the coinMapBean setter, which already splits the name and
                // fetches the balance; the lines below repeat part of that work. A null value
                // throws at !!.
                coinMapBean = t!!
                baseCoin = coinMapBean.name.split("/")[0]
                quoteCoin = coinMapBean.name.split("/")[1]
                //重置界面
                (findCachedView(R.id.tv_coin_name) as SuperTextView?)?.setText(baseCoin)
                (findCachedView(R.id.tv_convert_price) as TextView?)?.setText("--")
                (findCachedView(R.id.tv_transaction_money) as TextView?)?.setText("--")
                getAvailableBalance()
            }
        })
        // Posts direction 0 when the view is built; afterwards the order-type dialog posts 0 for
        // limit and 1 for market.
        CVCTradeFragment.directionLive.postValue(0)
        /* ========== 限价/市价 开始选择listener ========== */
        (findCachedView(R.id.tv_order_type) as TextView?)?.setOnClickListener {
            // Opens a two-item list (limit, market) with priceType as the preselected index.
            dialog = ExchangeDialogs.showListDialogWithDefaults(
                    context, CommonUtils.toArrayList(arrayOf(context.getString(R.string.contract_action_limitPrice),
                    context.getString(R.string.contract_action_marketPrice))), priceType,
                    object : ExchangeDialogs.OnListSelectListener {
                        override fun onItemSelected(type: java.util.ArrayList<String>, position: Int) {
                            (findCachedView(R.id.tv_order_type) as TextView?)?.setText(type[position])
                            (dialog as DialogFragment?)?.dismiss()
                            // Limit order: shows the price row, the converted-price text and the
                            // transaction-money row.
                            if (position == 0) {
                                priceType = 0
                                (findCachedView(R.id.v_market_trade_tip) as SuperTextView?)?.setVisibility(View.GONE)
                                (findCachedView(R.id.ll_price) as LinearLayout?)?.setVisibility(View.VISIBLE)
                                (findCachedView(R.id.tv_convert_price) as TextView?)?.setVisibility(View.VISIBLE)
                                (findCachedView(R.id.ll_transaction) as LinearLayout?)?.setVisibility(View.VISIBLE)
                                // Both branches show baseCoin as the quantity unit; only the hint
                                // text differs by direction.
                                if (transactionType == 0) {
                                    (findCachedView(R.id.et_volume) as EditText?)?.setHint(context.getString(R.string.purchase_quantity))
                                    (findCachedView(R.id.tv_coin_name) as SuperTextView?)?.setText(baseCoin)
                                } else {
                                    (findCachedView(R.id.et_volume) as EditText?)?.setHint(context.getString(R.string.sell_quantity))
                                    (findCachedView(R.id.tv_coin_name) as SuperTextView?)?.setText(baseCoin)
                                }
                                // Must run after priceType changes, because the volume field's
                                // decimal limit depends on priceType and transactionType.
                                updateInputFilters()
                                getAvailableBalance()
                                CVCTradeFragment.directionLive.postValue(0)
                            } else if (position == 1) {
                                // Market order: hides the price input and conversion, because
                                // market orders are sent without a price.
                                priceType = 1
                                (findCachedView(R.id.v_market_trade_tip) as SuperTextView?)?.setVisibility(View.VISIBLE)
                                (findCachedView(R.id.ll_price) as LinearLayout?)?.setVisibility(View.GONE)
                                (findCachedView(R.id.tv_convert_price) as TextView?)?.setVisibility(View.INVISIBLE)
                                (findCachedView(R.id.ll_transaction) as LinearLayout?)?.setVisibility(View.INVISIBLE)
                                // A market buy is entered as a total in the quote coin, so the
                                // unit label switches to quoteCoin. A market sell stays a
                                // base-coin quantity.
                                if (transactionType == 0) {
                                    (findCachedView(R.id.et_volume) as EditText?)?.setHint(context.getString(R.string.purchase_total))
                                    (findCachedView(R.id.tv_coin_name) as SuperTextView?)?.setText(quoteCoin)
                                } else {
                                    (findCachedView(R.id.et_volume) as EditText?)?.setHint(context.getString(R.string.sell_quantity))
                                    (findCachedView(R.id.tv_coin_name) as SuperTextView?)?.setText(baseCoin)
                                }
                                CVCTradeFragment.directionLive.postValue(1)
                                updateInputFilters()
                                getAvailableBalance()
                            }
                        }
                    })
        }
        /* ========== 限价/市价 结束选择listener ========== */
        getAvailableBalance()

        /* ==========  买入/卖出 开始选择listener ========== */
        CoinMarketCache.colorSelectedLiveData.observeForever(Observer {
            (findCachedView(R.id.cbtn_create_order) as CommonlyUsedButton?)?.setNormalBgColor(ColorResolver.getInstance().btnColor(transactionType == 0))
        })
        // Receives the direction tab: 0 = buy, 1 = sell. The handler re-lays out the inputs,
        // stores the direction, refreshes filters and balance, and recolours the controls.
        CVCTradeFragment.tabLive.observe(context as com.garvarex.exchange.ui.new_ui.main.MainActivity, object : androidx.lifecycle.Observer<Int> {

            override fun onChanged(direction: Int?) {
                // This block runs before transactionType is updated, so its hints use the previous
                // direction; the direction branch further down sets them again for the new one.
                if (priceType == 0) {
                    (findCachedView(R.id.v_market_trade_tip) as SuperTextView?)?.setVisibility(View.GONE)
                    (findCachedView(R.id.ll_price) as LinearLayout?)?.setVisibility(View.VISIBLE)
                    (findCachedView(R.id.tv_convert_price) as TextView?)?.setVisibility(View.VISIBLE)
                    (findCachedView(R.id.ll_transaction) as LinearLayout?)?.setVisibility(View.VISIBLE)
                    (findCachedView(R.id.tv_transaction_money) as TextView?)?.setText("--")
                    if (transactionType == 0) {
                        (findCachedView(R.id.et_volume) as EditText?)?.setHint(context.getString(R.string.purchase_quantity))
                    } else {
                        (findCachedView(R.id.et_volume) as EditText?)?.setHint(context.getString(R.string.sell_quantity))
                    }
                } else {
                    (findCachedView(R.id.v_market_trade_tip) as SuperTextView?)?.setVisibility(View.VISIBLE)
                    (findCachedView(R.id.ll_price) as LinearLayout?)?.setVisibility(View.GONE)
                    (findCachedView(R.id.tv_convert_price) as TextView?)?.setVisibility(View.INVISIBLE)
                    (findCachedView(R.id.ll_transaction) as LinearLayout?)?.setVisibility(View.INVISIBLE)
                    (findCachedView(R.id.tv_transaction_money) as TextView?)?.setText("--")
                    if (transactionType == 0) {
                        (findCachedView(R.id.et_volume) as EditText?)?.setHint(context.getString(R.string.purchase_total))
                    } else {
                        (findCachedView(R.id.et_volume) as EditText?)?.setHint(context.getString(R.string.sell_quantity))
                    }
                }
                // Updated before updateInputFilters and getAvailableBalance, so both use the new
                // direction. A null direction throws at !!.
                transactionType = direction!!
                updateInputFilters()
                getAvailableBalance()
                (findCachedView(R.id.rg_trade) as RadioGroup?)?.clearCheck()
                (findCachedView(R.id.et_volume) as EditText?)?.getText()?.clear()
                // Buy: button text, the buy palette from ColorResolver, and a unit of baseCoin for
                // limit or quoteCoin for market.
                if (direction == 0) {
                    (findCachedView(R.id.cbtn_create_order) as CommonlyUsedButton?)?.setTextContent(context.getString(R.string.contract_action_buy))
                    (findCachedView(R.id.cbtn_create_order) as CommonlyUsedButton?)?.setNormalBgColor(ColorResolver.getInstance().btnColor(true))
                    (findCachedView(R.id.tv_coin_name) as SuperTextView?)?.setText(if (priceType == 0) baseCoin else quoteCoin)
                    // Limit buys ask for a quantity and market buys for a total; this matches the
                    // volume-field scale chosen in updateInputFilters.
                    if (priceType == 0) {
                        (findCachedView(R.id.et_volume) as EditText?)?.setHint(context.getString(R.string.purchase_quantity))
                    } else {
                        (findCachedView(R.id.et_volume) as EditText?)?.setHint(context.getString(R.string.purchase_total))
                    }
                    // Recolours the percent radio buttons at even child positions with the buy
                    // palette.
                    for (i in 0 until (findCachedView(R.id.rg_trade) as RadioGroup).getChildCount() step 2) {
                        val rb = (findCachedView(R.id.rg_trade) as RadioGroup?)?.getChildAt(i) as RadioButton
                        rb.setTextColor(ColorResolver.getInstance().textColor(true))
                        rb.background = ColorResolver.getInstance().seekBarThumbDrawable(true)
                    }

                } else {
                    (findCachedView(R.id.cbtn_create_order) as CommonlyUsedButton?)?.setTextContent(context.getString(R.string.contract_action_sell))
                    (findCachedView(R.id.cbtn_create_order) as CommonlyUsedButton?)?.setNormalBgColor(ColorResolver.getInstance().btnColor(false))
                    (findCachedView(R.id.tv_coin_name) as SuperTextView?)?.setText(baseCoin)
                    (findCachedView(R.id.et_volume) as EditText?)?.setHint(context.getString(R.string.sell_quantity))
                    // Same even-position walk, using the sell palette.
                    for (i in 0 until (findCachedView(R.id.rg_trade) as RadioGroup).getChildCount() step 2) {
                        val rb = (findCachedView(R.id.rg_trade) as RadioGroup?)?.getChildAt(i) as RadioButton
                        rb.setTextColor(ColorResolver.getInstance().textColor(false))
                        rb.background = ColorResolver.getInstance().seekBarThumbDrawable(false)
                    }
                }
            }

        })

        /**
         * 加减属性
         */
        (findCachedView(R.id.tv_sub) as ImageButton?)?.setOnTouchListener(object : View.OnTouchListener {
            // Minus button. ACTION_DOWN applies one step at once and then starts a background loop
            // that keeps stepping every delayMillis until release.
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Set on every event, including ACTION_MOVE, so only UP or CANCEL can clear it.
                pressing = true
                decrementing = true
                when (event.getAction()) {
                    MotionEvent.ACTION_DOWN -> {
                        // If the login check fails, returning false leaves the touch unconsumed
                        // and no stepping starts.
                        if (!LoginManager.checkLogin(context, true)) {
                            return false
                        }
                        // The step is one unit in the last decimal place: 1 / 10^scale, so a scale
                        // of 2 gives "0.01". A market sell uses volumeScale; every other case uses
                        // priceScale.
                        var step: String
                        step = if (transactionType == 1 && priceType == 1) {
                            (1 / Math.pow(10.0, volumeScale.toDouble())).toString()
                        } else {
                            (1 / Math.pow(10.0, priceScale.toDouble())).toString()
                        }
                        if (TextUtils.isEmpty(step)) return false
                        // With no price entered there is nothing to decrement; both fields are
                        // cleared and the touch is consumed.
                        if (inputPrice.isEmpty()) {
                            (findCachedView(R.id.et_price) as EditText?)?.setText("")
                            (findCachedView(R.id.tv_convert_price) as TextView?)?.setText("")
                            return true
                        }
                        // Decrements only while the price is above zero; a zero or negative price
                        // clears the fields instead.
                        if (java.math.BigDecimal(inputPrice).toFloat() > 0.0f) {
                            // For example, "1.05" minus step "0.01" gives "1.04", written back as
                            // plain (non-scientific) text.
                            inputPrice = CommonUtils.sub(inputPrice, step).toPlainString()
                            (findCachedView(R.id.et_price) as EditText?)?.setText(CommonUtils.formatDecimal(inputPrice))
                            (findCachedView(R.id.tv_convert_price) as TextView?)?.setText(PriceConverter.convertPrice(coinMapBean, inputPrice))
                            val finalStep: String = step;
                            // Worked trace with step 0.01 starting at 0.02: the first tick gives
                            // 0.01 and the next gives 0.00. The tick after that fails the > 0
                            // test, so inputPrice becomes "". Later ticks then hit
                            // NumberFormatException on BigDecimal(""), which is caught, and the
                            // price stays "" until release.
                            this@TradeView.doAsync {
                                while (pressing) {
                                    Thread.sleep(delayMillis)
                                    // Lets a loop outlive its direction flag: it keeps sleeping
                                    // but changes nothing.
                                    if (!decrementing) continue
                                    var sum = ""
                                    try {
                                        if (java.math.BigDecimal(inputPrice).toFloat() > 0.0f) {
                                            sum = CommonUtils.sub(inputPrice, finalStep).toPlainString()
                                        }
                                    } catch (e: NumberFormatException) {
                                    }
                                    inputPrice = sum
                                    // The background thread changes only inputPrice; the EditText
                                    // and the converted price are updated on the main thread.
                                    uiThread {
                                        (findCachedView(R.id.et_price) as EditText?)?.setText(CommonUtils.formatDecimal(inputPrice))
                                        (findCachedView(R.id.tv_convert_price) as TextView?)?.setText(PriceConverter.convertPrice(coinMapBean, inputPrice))
                                    }
                                }
                            }
                        } else {
                            (findCachedView(R.id.et_price) as EditText?)?.setText("")
                            (findCachedView(R.id.tv_convert_price) as TextView?)?.setText("")
                        }
                    }
                    // Clearing pressing makes the running loop exit after its current sleep.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        pressing = false
                        decrementing = false
                    }
                }
                return true
            }
        })
        (findCachedView(R.id.tv_add) as ImageButton?)?.setOnTouchListener(object : View.OnTouchListener {
            // Plus button. It works like the minus button except that it has no lower-bound test
            // and no upper limit; stepping continues until release.
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                pressing = true
                incrementing = true
                when (event.getAction()) {
                    MotionEvent.ACTION_DOWN -> {
                        if (!LoginManager.checkLogin(context, true)) {
                            return false
                        }
                        var step: String
                        step = if (transactionType == 1 && priceType == 1) {
                            (1 / Math.pow(10.0, volumeScale.toDouble())).toString()
                        } else {
                            (1 / Math.pow(10.0, priceScale.toDouble())).toString()
                        }
                        if (TextUtils.isEmpty(step)) return false
                        // The first step is applied at once on ACTION_DOWN, so a quick tap moves
                        // the price exactly one step.
                        inputPrice = CommonUtils.add(inputPrice, step).toPlainString()
                        (findCachedView(R.id.et_price) as EditText?)?.setText(CommonUtils.formatDecimal(inputPrice))
                        (findCachedView(R.id.tv_convert_price) as TextView?)?.setText(PriceConverter.convertPrice(coinMapBean, inputPrice))
                        val finalStep:String=step;
                        this@TradeView.doAsync {
                            while (pressing) {
                                Thread.sleep(delayMillis)
                                if (!incrementing) continue
                                var sum = ""
                                try {
                                    // If the current text cannot be parsed, sum stays "" and the
                                    // price field is blanked.
                                    sum = CommonUtils.add(inputPrice, finalStep).toPlainString()
                                } catch (e: NumberFormatException) {
                                }
                                inputPrice = sum
                                uiThread {
                                    (findCachedView(R.id.et_price) as EditText?)?.setText(CommonUtils.formatDecimal(inputPrice))
                                    (findCachedView(R.id.tv_convert_price) as TextView?)?.setText(PriceConverter.convertPrice(coinMapBean, inputPrice))
                                }
                            }
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        pressing = false
                        incrementing = false
                    }
                }
                return true
            }
        })
        // Sets the initial visibility from priceType; it starts at 1, so the transaction row and
        // the converted price are hidden.
        if (priceType == 1) {
            (findCachedView(R.id.ll_transaction) as LinearLayout?)?.setVisibility(View.INVISIBLE)
            (findCachedView(R.id.tv_convert_price) as TextView?)?.setVisibility(View.INVISIBLE)
        } else {
            (findCachedView(R.id.ll_transaction) as LinearLayout?)?.setVisibility(View.VISIBLE)
            (findCachedView(R.id.tv_transaction_money) as TextView?)?.setVisibility(View.VISIBLE)
            (findCachedView(R.id.tv_transaction_money) as TextView?)?.setText("--")
            (findCachedView(R.id.tv_convert_price) as TextView?)?.setVisibility(View.VISIBLE)
        }
        (findCachedView(R.id.rg_trade) as RadioGroup?)?.setOnCheckedChangeListener { group, checkedId ->
            for (i in 0 until (findCachedView(R.id.rg_trade) as RadioGroup).getChildCount() step 2) {
                // Resets every even-position radio button to the buy palette before acting on the
                // new selection, whichever direction is active.
                val rb = (findCachedView(R.id.rg_trade) as RadioGroup?)?.getChildAt(i) as RadioButton
                rb.setTextColor(ColorResolver.getInstance().textColor(true))
                rb.background = ColorResolver.getInstance().seekBarThumbDrawable(true)
            }
            // clearCheck reports checkedId -1; the login check runs only for a real selection.
            if (checkedId > -1) {
                if (!LoginManager.checkLogin(context, true)) {
                    group.clearCheck()
                    return@setOnCheckedChangeListener
                }
            }
            // Maps the checked button to a fraction of canUseMoney. Any other id, including the -1
            // sent by clearCheck from the direction handler or the failed login check, falls to
            // else and applies 0.25.
            when (checkedId) {
                R.id.rb_25 -> {
                    applyPercent("0.25")
                }
                R.id.rb_50 -> {
                    applyPercent("0.50")
                }
                R.id.rb_75 -> {
                    applyPercent("0.75")
                }
                R.id.rb_100 -> {
                    applyPercent("1.0")
                }
                else -> {
                    applyPercent("0.25")
                }
            }
        }
        // Until login, neither input can take focus from touch, and the transaction money shows
        // "--".
        if (!LoginManager.checkLogin(context, false)) {
            (findCachedView(R.id.tv_transaction_money) as TextView?)?.setText("--")
            (findCachedView(R.id.et_price) as EditText?)?.setFocusableInTouchMode(false)
            (findCachedView(R.id.et_volume) as EditText?)?.setFocusableInTouchMode(false)
        } else {
            // Makes the volume field focusable only if it is not already; the price field is
            // handled after it, so price ends up holding focus.
            val et_volume = findCachedView(R.id.et_volume) as EditText?
            if (et_volume != null) {
                if (!et_volume.isFocusableInTouchMode) {
                    et_volume.isFocusable = true
                    et_volume.isFocusableInTouchMode = true
                    et_volume.requestFocus() //请求焦点
                    et_volume.findFocus() //获取焦点
                }
            }
            val et_price = findCachedView(R.id.et_price) as EditText?
            if (et_price != null) {
                if (!et_price.isFocusableInTouchMode) {
                    et_price.isFocusable = true
                    et_price.isFocusableInTouchMode = true
                    et_price.requestFocus() //请求焦点
                    et_price.findFocus() //获取焦点
                }
            }
        }
        (findCachedView(R.id.et_price) as EditText?)?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            (findCachedView(R.id.ll_price) as LinearLayout?)?.setBackgroundResource(if (!hasFocus) R.drawable.shape_input_bg else R.drawable.shape_input_bg_k)
        }
        (findCachedView(R.id.et_volume) as EditText?)?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            (findCachedView(R.id.ll_volume) as LinearLayout?)?.setBackgroundResource(if (!hasFocus) R.drawable.shape_input_bg else R.drawable.shape_input_bg_k)
        }
        (findCachedView(R.id.et_price) as EditText?)?.filters = arrayOf(DecimalInputFilter(coinMapBean.price))
        (findCachedView(R.id.et_price) as EditText?)?.addTextChangedListener(PriceInputWatcher(this))
        // Starts from the pair's volume scale; updateInputFilters switches it to the price scale
        // for market buys.
        mVolumeEditTextDecimalScale = coinMapBean.volume
        (findCachedView(R.id.et_volume) as EditText?)?.filters = arrayOf(DecimalInputFilter(mVolumeEditTextDecimalScale))
        (findCachedView(R.id.et_volume) as EditText?)?.addTextChangedListener(QuantityInputWatcher(this))
        (findCachedView(R.id.cbtn_create_order) as CommonlyUsedButton?)?.setButtonEnabled(true)
        (findCachedView(R.id.cbtn_create_order) as CommonlyUsedButton?)?.setListener(object : CommonlyUsedButton.OnButtonClickListener {
            // Runs the checks in order and stops at the first failure with a snackbar. Only when
            // every check passes does the button switch to its progress state and send the order.
            override fun onButtonClick() {
                if (!LoginManager.checkLogin(context, true)) {
                    return
                }
                // Limit checks: the price and quantity are present, each is at least the pair's
                // minimum, the balance covers the order, and USDT pairs meet a minimum total of 1.
                if (priceType == 0) {
                    if (TextUtils.isEmpty(inputPrice)) {
                        SnackbarHelper.getInstance().showSnackbar(rootView, context.getString(R.string.price_null_tips), false)
                        return
                    } else if (TextUtils.isEmpty(inputQuantity)) {
                        SnackbarHelper.getInstance().showSnackbar(rootView, context.getString(R.string.number_null_tips), false)
                        return
                    } else if (CommonUtils.compare(inputPrice, coinMapBean.limitPriceMin.toString()) < 0) {
                        SnackbarHelper.getInstance().showSnackbar(rootView, context.getString(R.string.min_volume) + " " + CommonUtils.formatDecimal(coinMapBean.limitPriceMin.toString()) + " " + quoteCoin, false)
                        return
                    } else if (CommonUtils.compare(inputQuantity, coinMapBean.limitVolumeMin.toString()) < 0) {
                        SnackbarHelper.getInstance().showSnackbar(rootView, context.getString(R.string.min) + " " + CommonUtils.formatDecimal(coinMapBean.limitVolumeMin.toString()) + " " + baseCoin, false)
                        return
                    }
                    // Order value in the quote coin; for example, price "2.5" × quantity "4" =
                    // "10".
                    var sum_price = CommonUtils.multiply(inputPrice, inputQuantity).toPlainString()
                    // A buy needs the quote balance to cover the total value; a sell needs the
                    // base balance to cover the quantity.
                    if (transactionType == 0) {
                        if (CommonUtils.compare(canUseMoney, sum_price) < 0) {
                            SnackbarHelper.getInstance().showSnackbar(rootView, context.getString(R.string.money_bug_tip), false)
                            return
                        }
                    } else if (transactionType == 1) {
                        if (CommonUtils.compare(canUseMoney, inputQuantity) < 0) {
                            SnackbarHelper.getInstance().showSnackbar(rootView, context.getString(R.string.money_bug_tip), false)
                            return
                        }
                    }
                    // Applies only when the quote coin is USDT; for example, 0.5 × 1.5 = 0.75 is
                    // rejected.
                    if (CommonUtils.compare(sum_price, 1.toString()) < 0 && quoteCoin == "USDT") {
                        SnackbarHelper.getInstance().showSnackbar(rootView, context.getString(R.string.min_volume) + " 1 " + quoteCoin, false)
                        return
                    }
                }
                // Market checks: when buying, inputQuantity is a quote-coin total checked against
                // marketBuyMin; when selling, it is a base-coin quantity checked against
                // marketSellMin. Both are also checked against the balance.
                if (priceType == 1) {
                    if (TextUtils.isEmpty(inputQuantity)) {
                        SnackbarHelper.getInstance().showSnackbar(rootView, context.getString(R.string.number_null_tips), false)
                        return
                    }
                    if (transactionType == 0) {
                        if (CommonUtils.compare(inputQuantity, coinMapBean.marketBuyMin.toString()) < 0) {
                            SnackbarHelper.getInstance().showSnackbar(rootView, context.getString(R.string.min_volume) + " " + CommonUtils.formatAmount(coinMapBean.marketBuyMin.toString()) + " " + quoteCoin, false)
                            return
                        }
                        if (CommonUtils.compare(canUseMoney, inputQuantity) < 0) {
                            SnackbarHelper.getInstance().showSnackbar(rootView, context.getString(R.string.money_bug_tip), false)
                            return
                        }
                    } else {
                        if (CommonUtils.compare(inputQuantity, coinMapBean.marketSellMin.toString()) < 0) {
                            SnackbarHelper.getInstance().showSnackbar(rootView, context.getString(R.string.min) + " " + CommonUtils.formatAmount(coinMapBean.marketSellMin.toString()) + " " + baseCoin, false)
                            return
                        }
                        if (CommonUtils.compare(canUseMoney, inputQuantity) < 0) {
                            SnackbarHelper.getInstance().showSnackbar(rootView, context.getString(R.string.money_bug_tip), false)
                            return
                        }
                    }
                }
                // Hides the button label and shows its progress bar while the request is running.
                var cbtn_create_order = findCachedView(R.id.cbtn_create_order) as CommonlyUsedButton?
                if (cbtn_create_order != null) {
                    //这里搞个转圈圈
                    (cbtn_create_order.findViewById<TextView>(R.id.tv_complainCommand_content)).visibility = View.GONE
                    (cbtn_create_order.findViewById<ProgressBar>(R.id.pb_view)).visibility = View.VISIBLE
                }
                // Request encoding: "BUY" or "SELL", with order_type 1 = limit and 2 = market.
                val trade_type = if (transactionType == 0) "BUY" else "SELL"
                val order_type = if (priceType == 0) 1 else 2
                val order_volume = inputQuantity
                val order_price = inputPrice
                val apiManager = ApiManager.getInstance()
                val symbol = coinMapBean.symbol
                val params = apiManager.getBaseParams(false)
                params["trade_type"] = trade_type
                params["order_type"] = order_type.toString()
                params["order_volume"] = order_volume
                // market orders are sent without a price
                if (order_type == 2) {
                    // Market orders send an empty order_price instead of leaving the key out.
                    params["order_price"] = ""
                } else {
                    params["order_price"] = order_price
                }
                params["coin_pair_symbol"] = symbol
                val apiService = apiManager.apiService
                // Called after every order field is in the map and before the map is turned into
                // the request body, so it sees the complete set of parameters.
                ParamsHelper.prepare(params)
                // Sends the order; CreateOrderCallback receives the response together with this
                // view.
                apiService.createOrder(apiManager.toRequestBody(params))
                    .subscribeOn(p2.a.a.h.a.b)
                    .observeOn(p2.a.a.a.a.a.b())
                    .subscribe(CreateOrderCallback(this@TradeView))
            }
        })
    }

    /**
     * Repeats the init block's login-dependent focus setup, using
     * LoginManager.getInstance().isLogin() instead of checkLogin.
     */
    fun updateInputFocus() {
        val et_volume = findCachedView(R.id.et_volume) as EditText?
        if (!LoginManager.getInstance().isLogin()) {
            (findCachedView(R.id.tv_transaction_money) as TextView?)?.setText("--")
            (findCachedView(R.id.et_price) as EditText?)?.setFocusableInTouchMode(false)
            et_volume?.setFocusableInTouchMode(false)
        } else {
            if (et_volume != null) {
                if (!et_volume.isFocusableInTouchMode) {
                    et_volume.isFocusable = true
                    et_volume.isFocusableInTouchMode = true
                    et_volume.requestFocus() //请求焦点
                    et_volume.findFocus() //获取焦点
                }
            }
            val et_price = findCachedView(R.id.et_price) as EditText?
            if (et_price != null) {
                if (!et_price.isFocusableInTouchMode) {
                    et_price.isFocusable = true
                    et_price.isFocusableInTouchMode = true
                    et_price.requestFocus() //请求焦点
                    et_price.findFocus() //获取焦点
                }
            }
        }
    }

    /**
     * Returns at once when not logged in. Otherwise it requests the balance for the current pair's
     * symbol, and the response fills canUseMoney and the "available" label.
     */
    fun getAvailableBalance() {
        if (!LoginManager.checkLogin(context, false)) {
            return
        }
        ApiManager.getInstance()
            .getCoinBalance(coinMapBean.symbol)
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(object : BaseObserver<EntrustBean>() {
                // Chooses the field by transactionType at the time the response arrives, not when
                // the request was sent, so a direction change while the request is running picks
                // the field for the new direction.
                override fun onSuccess(bean: EntrustBean?) {
                    if (transactionType == 0) {

                        // Buying: the quote-coin (count coin) balance, or "0" when missing. The
                        // label shows it scaled to mVolumeEditTextDecimalScale, followed by
                        // quoteCoin.
                        canUseMoney = if (bean != null && bean.getCountCoinBalance() != null) bean.getCountCoinBalance() else "0"
                        (findCachedView(R.id.tv_available_balance) as TextView?)?.setText(CommonUtils.getString(R.string.can_use) + " " + CommonUtils.setScale((if (bean?.getCountCoinBalance() != null) bean.getCountCoinBalance() else null), mVolumeEditTextDecimalScale).toPlainString() + " " + quoteCoin)
                        //此处回填可用余额,此处是当用户选择买的时候
                        (findCachedView(R.id.tv_coin_name) as SuperTextView?)?.setText(if (priceType == 0) baseCoin else quoteCoin)
                    } else {
                        (findCachedView(R.id.tv_coin_name) as SuperTextView?)?.setText(baseCoin)
                        (findCachedView(R.id.tv_available_balance) as TextView?)?.setText(CommonUtils.getString(R.string.can_use) + " " + CommonUtils.setScale(
                            (if (bean?.getBaseCoinBalance() != null) bean.getBaseCoinBalance() else null), mVolumeEditTextDecimalScale).toPlainString() + " " + baseCoin)
                        // Selling: the base-coin balance, or "0" when missing, shown in baseCoin
                        // units.
                        canUseMoney = if (bean != null && bean.getBaseCoinBalance() != null) bean.getBaseCoinBalance() else "0"
                    }
                }
            })
    }

    /**
     * Reapplies the decimal limits for both inputs; call it after any change to the pair,
     * direction or order type.
     */
    fun updateInputFilters() {
        (findCachedView(R.id.et_price) as EditText?)?.filters = arrayOf(DecimalInputFilter(coinMapBean.price))
        // For example, with price = 2 and volume = 4 on the pair, a market buy allows 2 decimals
        // in the volume field and every other case allows 4.
        mVolumeEditTextDecimalScale = if (transactionType == 0 && priceType == 1) {
            coinMapBean.price //买入-市价
        } else {
            coinMapBean.volume
        }
        (findCachedView(R.id.et_volume) as EditText?)?.filters = arrayOf(DecimalInputFilter(mVolumeEditTextDecimalScale))
    }

    /**
     * Fills the volume field from canUseMoney × percent; the arithmetic depends on priceType and
     * direction. Nothing happens when the balance string is empty.
     */
    fun applyPercent(percent: String) {
        if (TextUtils.isEmpty(canUseMoney)) {
            return
        }
        when (priceType) {
            0 ->
                if (transactionType == 0) {
                    // Limit buy: spend = balance × percent at priceScale, and volume = spend ÷
                    // typed price at volumeScale. For example, 100 × 0.25 = 25 and 25 ÷ 5 = 5.
                    var value = CommonUtils.mul(canUseMoney, percent, priceScale).toString()
                    val volume = CommonUtils.div(value, (findCachedView(R.id.et_price) as EditText?)?.getText().toString(), volumeScale).toPlainString()
                    (findCachedView(R.id.et_volume) as EditText?)?.setText(volume)
                    value = value + " " + quoteCoin
                    (findCachedView(R.id.tv_transaction_money) as TextView?)?.setText(value)
                } else {
                    // Limit sell: volume = base balance × percent, and the money shown is volume ×
                    // typed price at priceScale, in quoteCoin.
                    var value = CommonUtils.mul(canUseMoney, percent, volumeScale).toPlainString()
                    (findCachedView(R.id.et_volume) as EditText?)?.setText(value)
                    value = CommonUtils.mul(value, (findCachedView(R.id.et_price) as EditText?)?.getText().toString(), priceScale).toString()
                    value = value + " " + quoteCoin
                    (findCachedView(R.id.tv_transaction_money) as TextView?)?.setText(value)
                }
            1 ->
                if (transactionType == 0) {
                    // Market buy: the field takes a quote-coin total, so balance × percent is
                    // rounded to priceScale and shown in quoteCoin.
                    var value = CommonUtils.mul(canUseMoney, percent, priceScale).toPlainString()
                    (findCachedView(R.id.et_volume) as EditText?)?.setText(value)
                    value = value + " " + quoteCoin
                    (findCachedView(R.id.tv_transaction_money) as TextView?)?.setText(value)
                } else {
                    // Market sell: a base-coin quantity rounded to volumeScale and labelled with
                    // the part of the pair name before "/".
                    var value = CommonUtils.mul(canUseMoney, percent, volumeScale).toPlainString()
                    (findCachedView(R.id.et_volume) as EditText?)?.setText(value)
                    value = value + " "
                    value += (coinMapBean.name)!!.substring(0, (coinMapBean.name).indexOf("/"))
                    (findCachedView(R.id.tv_transaction_money) as TextView?)?.setText(value)
                }
            else ->{}
        }
    }

}
