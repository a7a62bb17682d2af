/*
 * Receives the server reply to the single-verification request made from
 * SingleVerificationActivity. An error closes the progress dialog and shows the server message;
 * success records the account, marks the activity verified, hides the keyboard and moves on to
 * MainActivity.
 */
package app.auth.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.leverage.SnackbarHelper
import app.market.coin.LoginManager
import app.network.gson.BaseObserver
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.activity.login.SingleVerificationActivity
import com.garvarex.exchange.ui.new_ui.main.MainActivity

/**
 * 单点登录的回调
 */
class SingleVerificationCallback (val activity: SingleVerificationActivity):BaseObserver<Any>(){
    override fun handleErrorCode(mErrorCode: Int, msg: String?) {
        super.handleErrorCode(mErrorCode, msg)
        activity.apply {
            dismissProgressDialog()
            SnackbarHelper.showSnackbar(activity.window?.decorView, msg, false)
        }
    }

    /**
     * The account name is stored in LoginManager before onVerified runs and before MainActivity
     * starts, and the activity finishes only after that launch.
     */
    override fun onSuccess(result: Any?) {
        activity.dismissProgressDialog()
        LoginManager.getInstance().setAccount(activity.accountName)
        SingleVerificationActivity.onVerified(activity)
        SnackbarHelper.showSnackbar(activity.window?.decorView, activity.getString(R.string.verify_success), true)
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
        }
        imm.hideSoftInputFromWindow(activity.window?.decorView?.windowToken, 0)
        MainActivity.launch(activity)
        activity.finish()
    }
}
