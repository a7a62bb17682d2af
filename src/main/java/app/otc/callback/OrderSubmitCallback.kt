/*
 * Observer for SellActivity's order request. The progress dialog is hidden on either outcome,
 * errors are toasted with the application context, and success is read as a Gson JsonObject.
 */
package app.otc.callback

import app.common.CommonUtils
import app.network.gson.BaseObserver
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.otc.activity.SellActivity
import com.garvarex.exchange.otc.activity.SellPlaceOrderActivity
import com.google.gson.JsonObject

/**
 * Result of placing a legacy sell order: a reply with the order's "sequence" opens the sell order
 * page and closes the form; a failure shows the message.
 */
class OrderSubmitCallback(private val activity: SellActivity) : BaseObserver<Any?>() {

    override fun handleErrorCode(code: Int, msg: String?) {
        super.handleErrorCode(code, msg)
        activity.dismissProgressDialog()
        CommonUtils.showToast(MalFinanceApp.appContext, msg)
    }

    override fun onSuccess(t: Any?) {
        activity.dismissProgressDialog()
        // A null reply, or one that is not a JsonObject, returns with the form still open. So does
        // a JsonObject without "sequence".
        val json = t as? JsonObject ?: return
        if (json.has("sequence")) {
            SellPlaceOrderActivity.start(activity, json.get("sequence").asString)
            activity.finish()
        }
    }
}
