/*
 * Handles the reply to a verification request made from SingleVerificationActivity. On success it
 * takes a token from the JSON result, resets the LoginManager session fields, saves the account
 * and password both to preferences and to the login info, hides the soft keyboard, opens
 * MainActivity and finishes the activity. On an error code it only dismisses the progress dialog
 * and shows the message in a snackbar.
 */
package app.auth.ui

import app.leverage.SnackbarHelper
import app.market.coin.LoginManager
import app.network.gson.BaseObserver
import com.google.gson.JsonObject
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.activity.login.SingleVerificationActivity
import com.garvarex.exchange.ui.new_ui.main.MainActivity
import android.view.inputmethod.InputMethodManager

class SingleVerificationCallback2(val activity: SingleVerificationActivity)
    : BaseObserver<Any>() {

    override fun onSuccess(result: Any?) {
        val json = result as JsonObject?;
        activity.dismissProgressDialog()
        // A null result or a missing token field yields an empty token instead of an exception.
        val token = json?.get("token")?.asString ?: ""
        val loginInfo = LoginManager.getInstance().loginInfo
        // Account id and session key are cleared and login type is reset to 0 before the new token
        // is stored.
        LoginManager.getInstance().accountId = null
        LoginManager.getInstance().sessionKey = null
        LoginManager.getInstance().loginType = 0
        LoginManager.getInstance().preferences.edit().putString("LOGIN_ACCOUNT", activity.account).apply()
        LoginManager.getInstance().preferences.edit().putString("LOGIN__PWD", activity.password).apply()
        loginInfo.account = activity.account
        loginInfo.loginPwd = activity.password
        LoginManager.getInstance().loginInfo = loginInfo
        LoginManager.getInstance().token = token
        SingleVerificationActivity.launch(activity)
        SnackbarHelper.showSnackbar(activity.window?.decorView, activity.getString(R.string.txt_login_followup_attempt_failed_message), true)
        val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager
        inputMethodManager.isActive
        inputMethodManager.hideSoftInputFromWindow(activity.window?.decorView?.windowToken, 0)
        MainActivity.launch(activity)
        activity.finish()
    }


    override fun handleErrorCode(code: Int, message: String?) {
        activity.dismissProgressDialog()
        SnackbarHelper.showSnackbar(
                activity.window?.decorView,
                message,
                false
        )
    }

}
