/*
 * Handles the sell confirmation tap by checking the form in a fixed order and submitting the sell
 * order through the shared ApiManager. At the first failed check it shows a toast and returns. The
 * checks run in this order: fund password, amount against the ad's minimum, amount against its
 * maximum, then the payment method whose index the selectedIndex Ref shares with the picker. The
 * request runs on the IO scheduler, and its result reaches OrderSubmitCallback on the main thread.
 */
package app.otc.callback

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import app.api.ApiManager
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.otc.activity.SellActivity
import com.garvarex.exchange.otc.bean.OTCADDetailBean
import app.common.CommonUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.Ref

class ConfirmOrderClickListener(
    private val activity: SellActivity,
    private val adDetail: OTCADDetailBean,
    private val selectedIndex: Ref.IntRef,
    private val memo: Ref.ObjectRef<String?>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val pwd =
            activity.findViewById<EditText>(R.id.et_asset_pwd).text.toString().trim()
        // Only the trimmed password is tested, so a password made only of spaces counts as
        // missing.
        if (TextUtils.isEmpty(pwd)) {
            CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.fund_password_required))
            return
        }
        val quantity =
            activity.findViewById<EditText>(R.id.et_symbol_amount).text.toString().trim()
        val amount = activity.findViewById<EditText>(R.id.et_cash_amount).text.toString()
        // A compareAmounts result of -1 against minTrade rejects the amount here, and a result of
        // 1 against maxTrade rejects it below, so a result of 0 passes both checks.
        if (CommonUtils.compareAmounts(amount, adDetail.minTrade.toString()) == -1) {
            CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.otc_amount_below_min))
            return
        }
        if (CommonUtils.compareAmounts(amount, adDetail.maxTrade.toString()) == 1) {
            CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.otc_amount_above_max))
            return
        }
        // This rejects when no usable method is selected. For example, with two entries in
        // payBeansExtra an index of 2 fails because 2 <= 2, and the chosen payBeansAlt entry must
        // also have a non-empty account.
        if (activity.payBeansExtra.size == 0 || activity.payBeansExtra.size <= selectedIndex.element || TextUtils.isEmpty(
                activity.payBeansAlt[selectedIndex.element].account
            )
        ) {
            CommonUtils.showToast(
                MalFinanceApp.appContext,
                activity.getString(R.string.otc_select_payment_method)
            )
            return
        }
        val advertId = activity.advertId.toString()
        val price = adDetail.price.toString()
        val payBean = activity.payBeansAlt[selectedIndex.element]
        val method = payBean.account //收款方式
        val paypwd = activity.findViewById<EditText>(R.id.et_asset_pwd).text.toString() //支付密码
        val msg = memo.element //留言
        activity.showLoadingDialog()
        // Lazily create the shared API client
        if (ApiManager.instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a client. The !! below relies on this block having run.
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager()
                }
            }
        }
        ApiManager.instance!!.placeSellOrder(
            advertId, quantity, price, amount, memo = msg
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OrderSubmitCallback(activity))
    }
}
