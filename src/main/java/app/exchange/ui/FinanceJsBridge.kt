/*
 * Bridges the finance H5 page in the WebView to the app: the page sends JSON whose "action" field
 * picks the behaviour. A token request is answered by running a JavaScript callback on the UI
 * thread. The two account actions and login set reloadOnResume before opening another screen, and
 * exitWebView finishes the activity.
 */
package app.exchange.ui

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.activity.RechargeActivity
import com.garvarex.exchange.ui.activity.FinanceActivity
import app.market.coin.LoginManager
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * 理财 H5 内嵌 WebView 的 JS 桥接
 */
class FinanceJsBridge(val activity: FinanceActivity) {

    /**
     * Invoked by the WebView on a background thread, which is why the evaluateJavascript call is
     * posted with runOnUiThread. Invalid JSON throws JSONException, and an action not listed here
     * is ignored.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun doAppAction(msg: String) {
        val parseObject = JSONObject(msg)
        val action = parseObject.optString("action")
        when (action) {
            "getToken" -> {
                // Remains "" without a valid session, and the callback is still called with that
                // empty token.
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
                // Defaults to USDT when coin is absent, and upper-cases whatever is given, so
                // "eth" becomes "ETH".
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
     * Embeds both values as quoted JS strings, splits the callback on dots and walks down from
     * window. For example, "page.setToken" calls window.page.setToken with window.page as this. If
     * a segment is missing or the result is not a function, nothing is called.
     */
    private fun buildTokenCallback(callback: String, token: String): String =
        "(function(){var o=window,f=window,p=" + JSONObject.quote(callback) + ".split('.');" +
            "for(var i=0;i<p.length&&f!=null;i++){o=f;f=f[p[i]];}" +
            "if(typeof f==='function'){f.call(o," + JSONObject.quote(token) + ");}})()"
}
