/*
 * Hides the progress dialog on either outcome. On success the reply body is ignored and
 * refreshOrder reloads the page. On error, BaseObserver's handling runs and then the message is
 * toasted.
 */
package app.otc.callback

import app.common.CommonUtils
import app.network.gson.BaseObserver
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.otc.activity.SellPlaceOrderActivity

/** Result of withdrawing the appeal on the legacy sell order page: the order is shown again. */
class ReloadOrderObserver(private val activity: SellPlaceOrderActivity) : BaseObserver<Any?>() {

    override fun handleErrorCode(code: Int, msg: String?) {
        super.handleErrorCode(code, msg)
        activity.dismissProgressDialog()
        CommonUtils.showToast(MalFinanceApp.appContext, msg)
    }

    override fun onSuccess(t: Any?) {
        activity.dismissProgressDialog()
        SellPlaceOrderActivity.refreshOrder(activity)
    }
}
