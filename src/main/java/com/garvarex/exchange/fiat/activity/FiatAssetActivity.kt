/*
 * Opens the fiat asset web page in a WebView with a JavaScript bridge, after checking that the
 * address points at the configured fiat server. onCreate configures the WebView, its client, its
 * chrome client and its key listener, then calls loadPage. loadPage builds the address from the
 * intent's URL, PATH and COIN extras plus the app language. It loads the page only if
 * isFiatServerUrl accepts it, and otherwise closes the activity. onResume reloads the page once
 * whenever needsReload has been set to true.
 */
package com.garvarex.exchange.fiat.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebSettings
import app.net.config.ServerAddresses
import app.fiat.bridge.FiatAssetJsBridge
import app.fiat.bridge.FiatAssetKeyListener
import app.fiat.bridge.FiatAssetWebChromeClient
import app.fiat.bridge.WebPayViewClient
import app.util.AppLanguageUtils
import com.garvarex.exchange.R
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import kotlinx.android.synthetic.main.activity_web_buy_sell.*
import java.util.Locale

class FiatAssetActivity : NewBaseActivity() {
    /**
     * Public so other code can request a reload; onResume clears it after checking, so each true
     * causes at most one reload.
     */
    var needsReload = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_buy_sell)
        web_view.settings.javaScriptEnabled = true
        web_view.settings.builtInZoomControls = false
        web_view.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        web_view.settings.domStorageEnabled = true
        web_view.settings.allowFileAccess = true
        web_view.settings.setSupportMultipleWindows(true)
        web_view.settings.blockNetworkImage = false
        web_view.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // Page scripts reach FiatAssetJsBridge under the name androidobj.
        web_view.addJavascriptInterface(FiatAssetJsBridge(this), "androidobj")
        web_view.webViewClient = WebPayViewClient();
        web_view.webChromeClient = FiatAssetWebChromeClient(this)
        web_view.setOnKeyListener(FiatAssetKeyListener(this));
        loadPage()

    }

    private fun loadPage() {
        val intent: Intent = intent
        val url = intent.getStringExtra("URL")
        val coin = intent.getStringExtra("COIN")
        var accessPath = intent.getStringExtra("PATH")
        if (accessPath == null) accessPath = ""
        val loc: Locale = AppLanguageUtils.localeForCode(
            this,
            AppLanguageUtils.resolveLanguageCode(this)
        )
        // Produces a tag such as en_US; with an empty country it becomes en_.
        val lang = loc.language + '_' + loc.country
        var REQUEST_URL = url
        if (!accessPath.isEmpty()) REQUEST_URL += accessPath
        // A null COIN extra appears in the query as symbol=null.
        REQUEST_URL += "?p=android&v=10034&lang=$lang&symbol=$coin"

        // If the URL extra is missing, string concatenation has already turned it into text
        // starting with null, which has no scheme and fails the check.
        if (!isFiatServerUrl(REQUEST_URL ?: "")) {
            finish()
            return
        }
        web_view.loadUrl(REQUEST_URL)
    }

    fun isFiatServerUrl(target: String): Boolean {
        val requestUri = Uri.parse(target)
        val baseUri = Uri.parse(ServerAddresses.fiatUrl.toString())
        return requestUri.userInfo == null &&
            requestUri.scheme != null && requestUri.scheme.equals(baseUri.scheme, ignoreCase = true) &&
            requestUri.host != null && requestUri.host.equals(baseUri.host, ignoreCase = true) &&
            requestUri.port == baseUri.port
    }

    override fun onResume() {
        super.onResume()
        // onCreate has already loaded the page and needsReload starts false, so the first resume
        // does not load it twice.
        if (needsReload) {
            loadPage();
        }
        needsReload = false;
    }
    companion object{
        /**
         * Puts ServerAddresses.fiatUrl in as the URL extra, so loadPage's server check compares
         * that address, plus the given path, against itself.
         */
        fun launch(context: Context, coin: String, accessPath: String) {
            val intent = Intent(context, FiatAssetActivity::class.java)
            intent.putExtra("URL", ServerAddresses.fiatUrl)
            intent.putExtra("COIN", coin)
            intent.putExtra("PATH", accessPath)
            context.startActivity(intent)
        }
    }
}
