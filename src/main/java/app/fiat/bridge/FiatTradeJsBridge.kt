/*
 * Handles the same message-to-action dispatch for the fiat trade screen's WebView, adding fiat
 * deposit and withdrawal and opening links in an outside app. Each action that starts another
 * screen first sets reloadOnResume on the activity. The token reply is built on the UI thread and
 * is sent when the current page's host equals the host of the "URL" extra the activity was started
 * with.
 */
package app.fiat.bridge

import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.market.coin.LoginManager
import app.util2.AppUtils
import com.garvarex.exchange.R
import com.garvarex.exchange.fiat.activity.FiatAssetActivity
import com.garvarex.exchange.fiat.activity.FiatTradeActivity
import com.garvarex.exchange.new_version.activity.RechargeActivity
import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity
import org.json.JSONObject

class FiatTradeJsBridge(private val activity:FiatTradeActivity) {
    @JavascriptInterface
    fun doAppAction(msg: String) {
        val json = JSONObject(msg)
        val action= json.optString("action")
        when (action) {
            "login" -> {
                activity.reloadOnResume = true
                LoginManager.startLogin(activity,true)
            }
            "getToken" -> {
                val token = if (AppUtils.isSessionValid("LoginManager.getInstance()")) LoginManager.getInstance().tokenMemory else ""
                val callback = json.optString("callback")
                if (callback.isNotEmpty()) {
                    activity.runOnUiThread {
                        val webView = activity!!.findViewById<WebView>(R.id.web_view)
                        // Only a page of the host this screen opened gets the token, not one a link led to.
                        if (Uri.parse(webView.url ?: "").host == Uri.parse(activity.intent.getStringExtra("URL") ?: "").host)
                            webView.evaluateJavascript("javascript:$callback('$token')", null)
                    }
                }
            }
            "exchangeAccountPage" -> {
                activity.reloadOnResume = true
                RechargeActivity.start(activity,"USDT")
            }
            "exchangeAccountCoinPage" -> {
                activity.reloadOnResume = true
                val coinName = json.optString("coin","USDT").toUpperCase()
                RechargeActivity.start(activity,coinName)
            }
            "fiatDeposit" -> {
                activity.reloadOnResume = true
                // Fiat actions default to USD, not the USDT used by the recharge actions, and pass
                // "deposit" or "withdraw" as the mode to FiatAssetActivity.launch.
                val coinName = json.optString("coin","USD").toUpperCase()
                FiatAssetActivity.launch(activity,coinName,"deposit")
            }
            "fiatWithdraw" -> {
                activity.reloadOnResume = true
                val coinName = json.optString("coin","USD").toUpperCase()
                FiatAssetActivity.launch(activity,coinName,"withdraw")
            }
            "kyc" -> {
                activity.reloadOnResume = true
                RealNameCertificationActivity.launch(activity)
            }
            "exitWebView" -> {
                activity.finish()
            }
            "openNativeBrowser"->{
                //打开外部链接
                val url = json.optString("url","")
                // An empty or absent url does nothing; any other string goes to the system as an
                // ACTION_VIEW intent, and startActivity throws ActivityNotFoundException if no app
                // can open it.
                if(url.isNotEmpty()){
                    val target = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, target)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
