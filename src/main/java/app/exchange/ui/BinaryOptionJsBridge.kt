/*
 * Lets the binary-option page in the WebView request app actions by sending a JSON message with an
 * "action" field. getToken answers through a JavaScript callback run on the UI thread. The two
 * account actions and login set reloadOnResume and then open another screen, and exitWebView
 * closes the activity.
 */
package app.exchange.ui

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.activity.RechargeActivity
import com.garvarex.exchange.ui.activity.BinaryOptionActivity
import app.market.coin.LoginManager
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * 二元期权内嵌 WebView 的 JS 桥接
 */
class BinaryOptionJsBridge(val activity: BinaryOptionActivity) {

    @JavascriptInterface
    @Throws(JSONException::class)
    fun doAppAction(msg: String) {
        val parseObject = JSONObject(msg)
        val action = parseObject.optString("action")
        when (action) {
            "getToken" -> {
                // Stays empty when there is no valid session, so the page's callback still runs
                // and receives an empty string.
                var token = ""
                if (LoginManager.getInstance().isSessionValid()) {
                    token = LoginManager.getInstance().tokenMemory
                }
                val callback = parseObject.optString("callback")
                if (callback.isNotEmpty()) {
                    val jsCallback = buildTokenCallback(callback, token)
                    activity.runOnUiThread {
                        activity.findViewById<WebView>(R.id.web_view).evaluateJavascript(jsCallback, null)
                    }
                }
            }
            "exchangeAccountCoinPage" -> {
                activity.reloadOnResume = true
                // If the message has no coin key, USDT is used. A given value is upper-cased, so
                // "btc" becomes "BTC".
                val coin = parseObject.optString("coin", "USDT")
                RechargeActivity.start(activity, coin.uppercase(Locale.getDefault()))
            }
            "exchangeAccountPage" -> {
                activity.reloadOnResume = true
                RechargeActivity.start(activity, "USDT")
            }
            "exitWebView" -> activity.finish()
            "login" -> {
                activity.reloadOnResume = true
                LoginManager.startLogin(activity, true)
            }
        }
    }

    /**
     * Quotes both strings as JS literals and resolves the callback as a dotted path from window.
     * For example, "app.onToken" finds window.app.onToken and calls it with window.app as this. If
     * any step is missing or the result is not a function, nothing runs.
     */
    private fun buildTokenCallback(callback: String, token: String): String =
        "(function(){var o=window,f=window,p=" + JSONObject.quote(callback) + ".split('.');" +
            "for(var i=0;i<p.length&&f!=null;i++){o=f;f=f[p[i]];}" +
            "if(typeof f==='function'){f.call(o," + JSONObject.quote(token) + ");}})()"
}
