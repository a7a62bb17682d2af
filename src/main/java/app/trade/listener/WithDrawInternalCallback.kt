/*
 * Handles the response for the internal-withdraw coin list. On error it dismisses the progress
 * dialog when the host is a NewBaseActivity and shows the message in a snackbar. On success it
 * stores the list, with null becoming an empty list. It then looks up the bean for
 * fragment.coinName and refreshes the UI, in that order, so the lookup always sees the new list.
 */
package app.trade.listener

import com.garvarex.exchange.new_version.fragment.WithDrawInternalFragment
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import app.leverage.SnackbarHelper
import app.network.gson.BaseObserver

class WithDrawInternalCallback(val fragment: WithDrawInternalFragment) : BaseObserver<Any>() {

    override fun handleErrorCode(code: Int, msg: String?) {
        super.handleErrorCode(code, msg)
        if (WithDrawInternalFragment.activityOf(fragment) is NewBaseActivity) {
            (fragment.hostActivity as NewBaseActivity).dismissProgressDialog()
        }
        SnackbarHelper.showSnackbar(fragment.hostActivity.window?.decorView, msg, false)
    }

    override fun onSuccess(t: Any?) {
        // 元素类型由 fragment.withdrawBeanList 决定
        @Suppress("UNCHECKED_CAST")
        val list = t as List<Nothing>?

        if (WithDrawInternalFragment.activityOf(fragment).isFinishing || fragment.hostActivity.isDestroyed) {
            // A finishing or destroyed host returns early, so the dialog and list are left as they
            // were.
            return
        }
        if (fragment.hostActivity is NewBaseActivity) {
            (fragment.hostActivity as NewBaseActivity).dismissProgressDialog()
        }
        // The unchecked cast does not check element types; a wrong element type only fails where
        // the fragment reads the list.
        fragment.withdrawBeanList = list ?: ArrayList()
        fragment.findWithdrawBeanBySymbol(fragment.coinName)
        fragment.refreshCoinUi()
    }

}
