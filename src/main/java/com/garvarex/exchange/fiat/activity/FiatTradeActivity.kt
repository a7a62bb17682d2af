/*
 * Shows a web trade page inside a WebView and lets its scripts call back into the app. onCreate
 * configures the WebView, attaches a bridge object under the script name androidobj along with
 * page, chrome and key-listener handlers, then calls loadPage once. loadPage builds the address
 * from the intent extras URL, PATH and SIDE plus the app's resolved language. onResume reloads the
 * page only when reloadOnResume has been set to true, and clears the flag on every resume.
 */
package com.garvarex.exchange.fiat.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebSettings
import app.fiat.bridge.FiatTradeJsBridge
import app.fiat.bridge.FiatTradeWebChromeClient
import app.fiat.bridge.FiatTradeWebViewClient
import app.fiat.bridge.TradeBackKeyListener
import app.util.AppLanguageUtils
import com.garvarex.exchange.R
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import kotlinx.android.synthetic.main.activity_fiat_trade.*

/**
 * H5 交易页：加载 URL 并注入 androidobj。
 */
class FiatTradeActivity : NewBaseActivity() {

    /**
     * onResume 是否重新加载主 URL，默认 false，每次 onResume 后复位。
     */
    var reloadOnResume = false

    // Joins URL and PATH, then appends fixed platform and version parameters with the language tag
    // and SIDE; for example URL "U", PATH "/buy", locale en-US and SIDE "1" give
    // "U/buy?p=android&v=10034&lang=en_US&side=1".
    fun loadPage() {
        val url = intent.getStringExtra("URL")
        val side = intent.getStringExtra("SIDE")
        var path = intent.getStringExtra("PATH")
        // A missing PATH becomes empty, so the address is URL alone.
        if (path == null) {
            path = ""
        }

        val language = AppLanguageUtils.resolveLanguageCode(this)
        val locale = AppLanguageUtils.localeForCode(this, language)
        // The tag is language and country joined by an underscore; a locale with no country gives
        // a tag such as "en_".
        val lang = "${locale.language}_${locale.country}"
        val version = 10034
        val tempUrl = if (path.isNotEmpty()) {
            "$url$path"
        } else {
            url.toString()
        }
        val finalUrl = "$tempUrl?p=android&v=$version&lang=$lang&side=$side"
        web_view.loadUrl(finalUrl?:"")
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fiat_trade)
        val settings = web_view.settings
        settings.javaScriptEnabled = true
        web_view.settings.builtInZoomControls = false
        // Skipping the cache means every load, including reloads from onResume, fetches the page
        // again.
        web_view.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        web_view.settings.domStorageEnabled = true
        web_view.settings.allowFileAccess = true
        web_view.settings.setSupportMultipleWindows(true)
        web_view.settings.blockNetworkImage = false
        // A page loaded over HTTPS may not pull in plain HTTP resources.
        web_view.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        web_view.addJavascriptInterface(FiatTradeJsBridge(this), "androidobj")
        web_view.webViewClient = FiatTradeWebViewClient()
        web_view.webChromeClient = FiatTradeWebChromeClient(this)
        web_view.setOnKeyListener(TradeBackKeyListener(this))
        loadPage()
    }

    override fun onResume() {
        super.onResume()
        if (reloadOnResume) {
            loadPage()
        }
        // Clearing the flag after the check makes it one-shot, so one request causes one reload;
        // because it starts false, the first resume after onCreate does not load the page a second
        // time.
        reloadOnResume = false
    }
}
