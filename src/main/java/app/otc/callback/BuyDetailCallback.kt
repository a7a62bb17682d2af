/*
 * Receives the response for a buy ad's details and sets up the whole buy screen from it. On
 * success it closes the progress dialog and fills in the title, warning, price, limits and payment
 * icons. It then attaches the two linked amount watchers, precision filters, the payment picker,
 * button listeners and a 60-tick countdown. Both watchers and the confirm listener share one ref,
 * where, that records which field was edited last, and the watchers are stored on the activity so
 * that each can detach the other while writing. On an error code it closes the dialog and shows
 * the message as a toast.
 */
package app.otc.callback

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.otc.activity.BuyActivity
import com.garvarex.exchange.otc.bean.OTCADDetailBean
import com.garvarex.exchange.ui.new_ui.ComTitleView
import app.market.coin.CoinMarketCache
import app.market.coin.CoinRateUtil
import app.network.gson.BaseObserver
import app.common.CommonUtils
import app.widget.DecimalInputFilter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import unnamed.BuyAmountClickListener

class BuyDetailCallback(val activity: BuyActivity) : BaseObserver<Any>() {
    override fun onSuccess(t: Any?) {
        // A null body skips all view setup; only the progress dialog is dismissed.
        val bean = t as OTCADDetailBean?
        activity.dismissProgressDialog()
        if(bean != null) {
            activity.findViewById<ComTitleView>(R.id.v_title).setTitle(activity.getString(R.string.buy_coin) + bean.getCoin())
            // Puts the ad's time limit in place of the bracketed placeholder token in the prompt
            // string.
            activity.findViewById<TextView>(R.id.tv_warn).text =
                activity.getString(R.string.otc_ad_prompt_one)
                    .replace("[chainup]", bean.getLimitTime().toString())
            CommonUtils.loadCoinIcon(
                activity.context,
                bean.getCoin(),
                activity.findViewById<ImageView>(R.id.iv_coin)
            )
            activity.findViewById<TextView>(R.id.tv_price).text =
                StringBuilder().append(activity.getString(R.string.unit_price))
                    .append(bean.getPrice()).append(" ").append(bean.getPayCoin()).toString()
            // Shows the limits as "min - max payCoin", e.g. "100 - 1000 USD".
            activity.findViewById<TextView>(R.id.tv_limit).text =
                StringBuilder().append(bean.getMinTrade().toString())
                    .append(" - ")
                    .append(bean.getMaxTrade())
                    .append(' ').append(bean.getPayCoin())
                    .toString()
            // The largest coin amount the max trade buys, at the coin's precision: max 1000 at
            // price 7 with precision 4 gives 142.8571. It becomes the coin field's hint and goes
            // to the all button.
            val maxCoin = CommonUtils.divide(bean.getMaxTrade().toString(), bean.getPrice().toString(), CoinMarketCache.getInstance().getPrecision(bean.getCoin()))
            val etSymbolAmount = activity.findViewById<EditText>(R.id.et_symbol_amount)
            etSymbolAmount.hint = activity.getString(R.string.limit) + maxCoin
            val tvCoin = activity.findViewById<TextView>(R.id.tv_coin)
            tvCoin.text = bean.getCoin()
            val etCashAmount = activity.findViewById<EditText>(R.id.et_cash_amount)
            etCashAmount.hint = activity.getString(R.string.limit) + (bean.getMaxTrade())
            activity.findViewById<TextView>(R.id.tv_cash).text = bean.getPayCoin()
            // Zero, one or two entries show that many icons and hide the rest.
            val size = bean.getPayments()?.size
            when(size) {
                0 -> {
                    activity.findViewById<ImageView>(R.id.iv_pay_1st).visibility = View.GONE
                    activity.findViewById<ImageView>(R.id.iv_pay_2nd).visibility = View.GONE
                    activity.findViewById<ImageView>(R.id.iv_pay_3rd).visibility = View.GONE
                }
                1 -> {
                    activity.findViewById<ImageView>(R.id.iv_pay_1st).visibility = View.VISIBLE
                    activity.findViewById<ImageView>(R.id.iv_pay_2nd).visibility = View.GONE
                    activity.findViewById<ImageView>(R.id.iv_pay_3rd).visibility = View.GONE
                    CommonUtils.loadImage(activity.context, bean.getPayments()!![0].icon, activity.findViewById<ImageView>(R.id.iv_pay_1st))
                }
                2 -> {
                    activity.findViewById<ImageView>(R.id.iv_pay_1st).visibility = View.VISIBLE
                    activity.findViewById<ImageView>(R.id.iv_pay_2nd).visibility = View.VISIBLE
                    activity.findViewById<ImageView>(R.id.iv_pay_3rd).visibility = View.GONE
                    CommonUtils.loadImage(activity.context, bean.getPayments()!![0].icon, activity.findViewById<ImageView>(R.id.iv_pay_1st))
                    CommonUtils.loadImage(activity.context, bean.getPayments()!![1].icon, activity.findViewById<ImageView>(R.id.iv_pay_2nd))
                }
                else -> {
                    // Covers three or more entries, of which only the first three are shown. It
                    // also covers a null size from a missing list, where the safe calls pass null
                    // icons.
                    activity.findViewById<ImageView>(R.id.iv_pay_1st).visibility = View.VISIBLE
                    activity.findViewById<ImageView>(R.id.iv_pay_2nd).visibility = View.VISIBLE
                    activity.findViewById<ImageView>(R.id.iv_pay_3rd).visibility = View.VISIBLE
                    CommonUtils.loadImage(activity.context, bean.getPayments()?.get(0)?.icon, activity.findViewById<ImageView>(R.id.iv_pay_1st))
                    CommonUtils.loadImage(activity.context, bean.getPayments()?.get(1)?.icon, activity.findViewById<ImageView>(R.id.iv_pay_2nd))
                    CommonUtils.loadImage(activity.context, bean.getPayments()?.get(2)?.icon, activity.findViewById<ImageView>(R.id.iv_pay_3rd))
                }
            }
            // Starts as "price"; AmountTextWatcher overwrites it with "volume" when the coin field
            // changes, and confirm reads it to know which field the user typed in last.
            val where = Ref.ObjectRef<Any?>()
            where.element = "price"
            // The all button gets mode 0 with maxCoin; confirm below reuses this listener class
            // with mode 1 and the where ref.
            activity.findViewById<TextView>(R.id.btn_all).setOnClickListener(
                BuyAmountClickListener(
                    0,
                    activity,
                    bean,
                    maxCoin
                )
            )
            // Kept on the activity next to amountWatcher, because AmountTextWatcher reaches the
            // other watcher through these activity fields to detach and reattach it.
            activity.priceWatcher = AmountTextWatcher(
                activity,
                bean,
                where
            )
            etSymbolAmount.addTextChangedListener(activity.priceWatcher)

            val symbolPrecision = CoinMarketCache.getInstance().getPrecision(bean.getCoin())
            // Coin-field input is filtered with the coin's precision; the cash field below uses
            // the cash precision from CoinRateUtil instead.
            etSymbolAmount.filters = arrayOf(DecimalInputFilter(symbolPrecision))
            activity.amountWatcher = PriceLinkedWatcher(
                activity,
                bean,
                where
            )
            etCashAmount.addTextChangedListener(activity.amountWatcher)
            val amountPrecision = CoinRateUtil.helper.getCashPrecision().toInt()
            etCashAmount.filters = arrayOf(DecimalInputFilter(amountPrecision))
            activity.findViewById<TextView>(R.id.tv_switch_payment).setOnClickListener(
                PaymentPickerClickListener(
                    activity,
                    bean
                )
            )

            // Shows the icon at the index held in countdown. A null or short payments list gives
            // a null icon.
            CommonUtils.loadImage(
                activity.context,
                bean.getPayments()?.getOrNull(activity.countdown)?.icon,
                activity.findViewById<ImageView>(R.id.iv_payment)
            )

            //倒计时
            activity.disposable = Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(BuyCountdownTickListener(activity))
                .doOnComplete(BuyCountdownFinishRunnable(activity))
                .subscribe()

            activity.findViewById<TextView>(R.id.btn_cancel).setOnClickListener(
                BuyCloseClickListener(activity)
            )
            // Confirm receives the ref itself rather than its current value, so at click time it
            // sees whichever field was edited last.
            activity.findViewById<TextView>(R.id.btn_confirm).setOnClickListener(
                BuyAmountClickListener(
                    1,
                    activity,
                    bean,
                    where
                )
            )

        }
    }

    /**
     * Calls the base handler first, then closes the progress dialog and shows the server message
     * as a toast using the application context.
     */
    override fun handleErrorCode(code: Int, msg: String?) {
        super.handleErrorCode(code, msg)
        activity.dismissProgressDialog()
        CommonUtils.showToast(MalFinanceApp.appContext, msg)
    }
}
