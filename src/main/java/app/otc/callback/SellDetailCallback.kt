/*
 * Receives an ad detail response and fills the sell screen from it: title, icon, price and limit
 * texts, amount hints, input filters, payment icons and click listeners. The two amount watchers
 * and the confirm listener share linkBean, while the payment switch listener and the confirm
 * listener share initialPayment, so choices made on screen reach the order. Both the error path
 * and the success path dismiss the progress dialog.
 */
package app.otc.callback

import android.view.View
import app.common.CommonUtils.computeAmount
import app.common.CommonUtils.loadCoinIcon
import app.common.CommonUtils.loadImage
import app.common.CommonUtils.showMessage
import app.market.coin.CoinMarketCache
import app.market.coin.AppConfig
import app.network.gson.BaseObserver
import app.widget.DecimalInputFilter
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.otc.activity.SellActivity
import com.garvarex.exchange.otc.bean.OTCADDetailBean
import com.garvarex.exchange.otc.bean.TempPayBean
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_sell.*

class SellDetailCallback(private val activity: SellActivity) : BaseObserver<Any>() {
    // The base handling runs first, then the progress dialog is closed and the server message is
    // shown.
    override fun handleErrorCode(code: Int, msg: String?) {
        super.handleErrorCode(code, msg)
        activity.dismissProgressDialog()
        showMessage(MalFinanceApp.appContext, msg)
    }

    override fun onSuccess(o: Any?) {
        // A null result leaves the screen unfilled; a non-null object that is not an
        // OTCADDetailBean throws ClassCastException.
        val bean = o as OTCADDetailBean?
        activity.dismissProgressDialog()
        if (bean != null) {
            // Clearing first keeps a repeated response from duplicating entries.
            activity.payBeansAlt.clear()
            activity.v_title.setTitle("${activity.getString(R.string.title_sell)}${bean.coin}")
            loadCoinIcon(activity.context, bean.coin, activity.iv_coin)
            activity.tv_price.text =
                StringBuilder().append(activity.getString(R.string.title_price))
                    .append(bean.price).append(" ").append(bean.payCoin).toString()
            // For minTrade 100, maxTrade 5000 and payCoin USD the text reads 100-5000USD, with no
            // space before the currency, unlike the price line.
            activity.tv_limit.text =
                StringBuilder()
                    .append(bean.minTrade.toString()).append("-")
                    .append(bean.maxTrade.toString()).append(bean.payCoin).toString()
            // Coin amount that maxTrade buys at the ad price, at the coin's precision; it feeds
            // the symbol hint and the fill-all button.
            val maxAmount = computeAmount(
                bean.maxTrade.toString(),
                bean.price.toString(),
                CoinMarketCache.getLookup().getPrecision(bean.coin)
            )
            activity.et_symbol_amount.setHint("${activity.getString(R.string.title_amount)}${maxAmount}")
            activity.tv_coin.text = bean.coin
            activity.et_cash_amount.hint =
                "${activity.getString(R.string.title_amount)}${bean.maxTrade.toString()}"
            activity.tv_cash.text = bean.payCoin
            // Starts as "price" and is shared by both watchers and the confirm listener.
            val linkBean = Ref.ObjectRef<String?>()
            linkBean.element = "price"
            activity.btn_all.setOnClickListener(FillMaxAmountClickListener(activity, bean, maxAmount))
            // Watchers are kept in activity fields rather than locals so the same instances can be
            // removed and re-added by reference.
            activity.priceWatcher = CashAmountWatcher(activity, bean, linkBean)
            activity.et_symbol_amount.addTextChangedListener(activity.priceWatcher)
            val decimalLimit = CoinMarketCache.getLookup().getPrecision(bean.coin)
            // Symbol input is limited to the coin's precision and cash input to the app-wide
            // decimal limit; parseInt throws if that limit is not an integer string.
            activity.et_symbol_amount.filters = arrayOf(DecimalInputFilter(decimalLimit))
            activity.quantityWatcher = SymbolAmountWatcher(activity, bean, linkBean)
            activity.et_cash_amount.addTextChangedListener(activity.quantityWatcher)
            val cashDecimal = AppConfig.getDecimalLimit()
            activity.et_cash_amount.filters = arrayOf(
                DecimalInputFilter(
                    Integer.parseInt(cashDecimal)
                )
            )
            val size = bean.payments.size
            for (i in 0 until size) {
                activity.payBeansAlt.add(
                    TempPayBean(
                        bean.payments[i].title,
                        bean.payments[i].key,
                        bean.payments[i].icon
                    )
                )
            }
            // Keeps only those ad payments that equal an entry of the user's own payBeans, by
            // TempPayBean equality.
            activity.payBeansAlt.retainAll(activity.payBeans)
            // Index 0 is the preselected payment; the same IntRef reaches the switch listener and
            // the confirm listener.
            val initialPayment = Ref.IntRef()
            initialPayment.element = 0
            activity.tv_payment.visibility = View.VISIBLE
            activity.iv_payment.visibility = View.GONE
            activity.tv_switch_payment.setOnClickListener(PaymentMethodClickListener(activity,initialPayment))
            // Skipped when the ad has no payments; the size-0 branch below handles that case.
            if (bean.payments.isNotEmpty()) {
                loadImage(
                    activity.context,
                    bean.payments[initialPayment.element].icon,
                    activity.iv_payment
                )
            }
            val payments = bean.payments
            // At most three icons are shown: a count of 3 or more fills all three slots and
            // ignores the rest.
            when (payments?.size) {
                0 -> {
                    activity.iv_pay_1st.visibility = View.GONE
                    activity.iv_pay_2nd.visibility = View.GONE
                    activity.iv_pay_3rd.visibility = View.GONE
                }
                1 -> {
                    activity.iv_pay_1st.visibility = View.VISIBLE
                    activity.iv_pay_2nd.visibility = View.GONE
                    activity.iv_pay_3rd.visibility = View.GONE
                    loadImage(activity.context, payments[0].icon, activity.iv_pay_1st)
                }
                2 -> {
                    activity.iv_pay_1st.visibility = View.VISIBLE
                    activity.iv_pay_2nd.visibility = View.VISIBLE
                    activity.iv_pay_3rd.visibility = View.GONE
                    loadImage(activity.context, payments[0].icon, activity.iv_pay_1st)
                    loadImage(activity.context, payments[1].icon, activity.iv_pay_2nd)
                }
                else -> {
                    activity.iv_pay_1st.visibility = View.VISIBLE
                    activity.iv_pay_2nd.visibility = View.VISIBLE
                    activity.iv_pay_3rd.visibility = View.VISIBLE
                    loadImage(activity.context, payments?.get(0)?.icon, activity.iv_pay_1st)
                    loadImage(activity.context, payments?.get(1)?.icon, activity.iv_pay_2nd)
                    loadImage(activity.context, payments?.get(2)?.icon, activity.iv_pay_3rd)
                }
            }
            // The countdown task first runs one second after the detail loads.
            activity.handler.postDelayed(activity.countdownTask, 1000)
            activity.btn_confirm.setOnClickListener(ConfirmOrderClickListener(activity,bean,initialPayment,linkBean))
        }
    }

}
