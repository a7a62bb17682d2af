/*
 * Takes JSON messages from script in the fiat asset screen's WebView and turns each "action" value
 * into a native step: starting login, returning the session token to a named script callback,
 * opening the recharge or identity verification screen, or closing the screen. Before opening
 * another screen it sets the activity's needsReload flag. JavascriptInterface calls arrive off the
 * UI thread, so the WebView is touched inside runOnUiThread.
 */
package app.fiat.bridge

import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.market.coin.LoginManager
import app.util2.AppUtils
import com.garvarex.exchange.R
import com.garvarex.exchange.fiat.activity.FiatAssetActivity
import com.garvarex.exchange.new_version.activity.RechargeActivity
import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity
import org.json.JSONObject

class FiatAssetJsBridge(private val activity: FiatAssetActivity) {

    @JavascriptInterface
    fun doAppAction(msg: String) {
        // JSONObject throws JSONException on text that is not a JSON object; a missing or unknown
        // action becomes a string no branch matches, so nothing happens.
        val json = JSONObject(msg)
        val action= json.optString("action")
        when (action) {
            "login" -> {
                activity.needsReload = true
                LoginManager.startLogin(activity,true)
            }
            "getToken" -> {
                // When the session check fails the token is an empty string, so the callback still
                // runs, with '' as its argument.
                val token = if (AppUtils.isSessionValid("LoginManager.getInstance()")) LoginManager.getInstance().tokenMemory else ""
                val callback = json.optString("callback")
                // With no callback name there is no function to call, so no reply is sent.
                if (callback.isNotEmpty()) {
                    activity.runOnUiThread {
                        val webView = activity!!.findViewById<WebView>(R.id.web_view)
                        // Only a page of the fiat server gets the token, not one a link led to.
                        if (activity.isFiatServerUrl(webView.url ?: ""))
                            webView.evaluateJavascript("javascript:$callback('$token')", null)
                    }
                }
            }
            "exchangeAccountPage" -> {
                activity.needsReload = true
                RechargeActivity.start(activity,"USDT")
            }
            "exchangeAccountCoinPage" -> {
                activity.needsReload = true
                // The coin defaults to USDT when absent and is upper-cased, so "btc" opens
                // recharge for "BTC".
                val coinName = json.optString("coin","USDT").toUpperCase()
                RechargeActivity.start(activity,coinName)
            }
            "kyc" -> {
                activity.needsReload = true
                RealNameCertificationActivity.launch(activity)
            }
            "exitWebView" -> {
                activity.finish()
            }
        }
    }
}
