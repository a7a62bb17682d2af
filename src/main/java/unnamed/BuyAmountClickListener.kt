/*
 * A single click listener handles two buy-screen actions, chosen by mode. Mode 0 fills the cash
 * and symbol amount fields with the ad's maximum trade and a passed BigDecimal, then sets the
 * confirm button's state. Mode 1 checks the typed cash against the ad's minimum and maximum trade,
 * then places an order through ApiManager and hands the result to BuyObserver. The untyped
 * constructor values are cast inside each branch. Callers must pass a BuyActivity and an
 * OTCADDetailBean, plus a BigDecimal for mode 0 or a Ref.ObjectRef holding a nullable String for
 * mode 1.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.api.ApiManager
import app.otc.callback.BuyObserver
import app.common.CommonUtils
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.otc.activity.BuyActivity
import com.garvarex.exchange.otc.bean.OTCADDetailBean
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import kotlin.jvm.internal.Ref

class BuyAmountClickListener(
    val mode: Int,
    val activity: Any,
    val detail: Any,
    val extra: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            // Fill in the maximum trade amount and refresh the confirm button
            0 -> {
                ((activity as BuyActivity).findCachedViewById(R.id.et_cash_amount) as EditText)
                    .removeTextChangedListener(activity.amountWatcher)
                (activity.findCachedViewById(R.id.et_symbol_amount) as EditText)
                    .removeTextChangedListener(activity.priceWatcher)
                (activity.findCachedViewById(R.id.et_cash_amount) as EditText)
                    .setText((detail as OTCADDetailBean).maxTrade.toString())
                (activity.findCachedViewById(R.id.et_symbol_amount) as EditText)
                    .setText((extra as BigDecimal).toString())
                (activity.findCachedViewById(R.id.et_cash_amount) as EditText)
                    .addTextChangedListener(activity.amountWatcher)
                (activity.findCachedViewById(R.id.et_symbol_amount) as EditText)
                    .addTextChangedListener(activity.priceWatcher)
                // The watchers were detached while the text was set, so they were not called for
                // it. The button state is therefore recomputed here: it is enabled only when both
                // trimmed fields are non-empty. For example, a maxTrade of 500 and an extra of 2.5
                // fill both fields and enable it.
                if (!TextUtils.isEmpty(
                        (activity.findCachedViewById(R.id.et_symbol_amount) as EditText).text.toString()
                            .trim())
                    && !TextUtils.isEmpty(
                        (activity.findCachedViewById(R.id.et_cash_amount) as EditText).text.toString()
                            .trim())
                ) {
                    (activity.findCachedViewById(R.id.btn_confirm) as TextView).background =
                        activity.getDrawable(R.drawable.bg_button_enabled)
                    (activity.findCachedViewById(R.id.btn_confirm) as TextView).isEnabled = true
                } else {
                    (activity.findCachedViewById(R.id.btn_confirm) as TextView).background =
                        activity.getDrawable(R.drawable.bg_button_disabled)
                    (activity.findCachedViewById(R.id.btn_confirm) as TextView).isEnabled = false
                }
            }

            // Validate the cash amount against the trade limits and place the order
            1 -> {
                // Only the symbol amount is trimmed now. The cash text goes through both limit
                // checks as typed and is trimmed just before the order is built.
                var amount = ((activity as BuyActivity).findCachedViewById(R.id.et_symbol_amount) as EditText).text.toString()
                amount = amount.trim()

                var cash = (activity.findCachedViewById(R.id.et_cash_amount) as EditText).text.toString()
                // A compareAmount result of -1 is taken as below the minimum. For example, cash 50
                // against minTrade 100 shows the below-minimum toast and returns without placing
                // an order.
                if (CommonUtils.compareAmount(cash, (detail as OTCADDetailBean).minTrade.toString())
                    == -1
                ) {
                    CommonUtils.showToast(
                        MalFinanceApp.appContext,
                        activity.getString(R.string.otc_amount_below_min)
                    )
                    return
                }
                // A result of 1 is taken as above the maximum. A result of 0 passes both checks,
                // so cash equal to minTrade or maxTrade is accepted.
                if (CommonUtils.compareAmount(cash, detail.maxTrade.toString())
                    == 1
                ) {
                    CommonUtils.showToast(
                        MalFinanceApp.appContext,
                        activity.getString(R.string.otc_amount_above_max)
                    )
                    return
                }
                cash = cash.trim()
                val advertId: String = activity.advertId.toString()
                val price: String = detail.price.toString()
                // The payment number read from the ref may be null and is passed on as the named
                // payNo argument.
                val payNo = (extra as Ref.ObjectRef<*>).element as String?
                activity.showProgressDialog()
                // The shared ApiManager is created on first use under a lock on its class. The
                // second null check inside the lock stops a thread that waited for the lock from
                // replacing an instance already created.
                if (ApiManager.instance == null) {
                    synchronized(ApiManager::class.java) {
                        if (ApiManager.instance == null) {
                            ApiManager.instance = ApiManager()
                        }
                    }
                }
                // The order request is subscribed on the Schedulers.b scheduler and delivered on
                // the Android main thread to BuyObserver, which gets the activity. The progress
                // dialog shown above is not dismissed in this method.
                ApiManager.instance!!
                    .placeOrder(advertId, amount, price, cash, payNo = payNo)
                    .subscribeOn(Schedulers.b)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BuyObserver(activity))
            }

            else -> {
                // Any mode other than 0 or 1 throws NullPointerException.
                throw NullPointerException()
            }
        }
    }
}
