/*
 * Hosts the binary-option web page in a WebView. start puts the option URL and an optional query
 * into the intent. onCreate configures the WebView, attaches the JavaScript bridge, page client,
 * progress client and key listener, and then calls loadPage. loadPage builds the final address
 * from those extras plus the app language. reloadOnResume lets other code ask for one rebuild and
 * reload of the page at the next onResume.
 */
package com.garvarex.exchange.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import com.garvarex.exchange.R
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import app.exchange.ui.BinaryOptionBackKeyListener
import app.exchange.ui.BinaryOptionJsBridge
import app.exchange.ui.BinaryOptionProgressClient
import app.exchange.ui.SchemeWebViewClient
import app.net.config.ServerAddresses
import app.util.AppLanguageUtils
import kotlinx.android.synthetic.main.activity_binary_option.*

class BinaryOptionActivity : NewBaseActivity() {
    // Read and then cleared in onResume, so setting it once causes at most one reload.
    var reloadOnResume = false

    companion object {
        /** The companion under the names the personal centre's Java caller reads (Launcher.start$default(launcher, ...)). */
        @JvmField val Launcher = this
        @JvmField val launcher = this

        /**
         * initQuery is appended raw after an ampersand, so it must already be an encoded query
         * fragment such as "tab=2&x=1"; an empty string adds nothing.
         */
        fun start(context: Context, initQuery: String = "") {
            val intent = Intent(context, BinaryOptionActivity::class.java)
            intent.putExtra("URL", ServerAddresses.optionUrl)
            intent.putExtra("QUERY", initQuery)
            context.startActivity(intent)
        }

        /** Java form of start with its default: bit 1 of mask set means no initial query. */
        fun `start$default`(companion: Companion, context: Context, initQuery: String?, mask: Int) =
            companion.start(context, if (mask and 2 != 0 || initQuery == null) "" else initQuery)
    }

    // The extras are read again on each call, so a reload from onResume uses the same URL and
    // query as the first load.
    fun loadPage() {
        val webUrl = intent.getStringExtra("URL")
        val initQuery = intent.getStringExtra("QUERY") ?: ""

        val lang = AppLanguageUtils.resolveLanguageCode(this)
        val locale = AppLanguageUtils.localeForCode(this, lang)
        // Language and country are joined with an underscore: language "zh" and country "CN" give
        // "zh_CN", while an empty country gives "zh_".
        val langCode = "${locale.language}_${locale.country}"

        // The URL extra is followed by a literal "?", so the fixed parameters come first and any
        // initial query follows them, as in "…?p=android&v=10034&lang=zh_CN&tab=2".
        var loadUrl = "$webUrl?p=android&v=10034&lang=$langCode"
        if (initQuery.isNotEmpty()) {
            loadUrl = "$loadUrl&$initQuery"
        }
        web_view.loadUrl(loadUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_binary_option)

        // JavaScript and DOM storage are turned on before the page loads, so the page's scripts
        // can use storage and the androidobj bridge from the first request.
        web_view.settings.javaScriptEnabled = true
        web_view.settings.builtInZoomControls = false
        web_view.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        web_view.settings.domStorageEnabled = true
        web_view.settings.allowFileAccess = true

        web_view.settings.setSupportMultipleWindows(true)

        web_view.settings.blockNetworkImage = false

        //允许素材混合
        web_view.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // Page script reaches this bridge only under the exact name androidobj.
        web_view.addJavascriptInterface(BinaryOptionJsBridge(this), "androidobj")
        web_view.webViewClient = SchemeWebViewClient()
        web_view.webChromeClient = BinaryOptionProgressClient(this)
        web_view.setOnKeyListener(BinaryOptionBackKeyListener(this))
        // Loading comes last so every setting and handler is in place before the first request.
        loadPage()
    }

    override fun onResume() {
        super.onResume()
        if (reloadOnResume) {
            loadPage()
        }
        // The flag is cleared whether or not a reload ran, so a later resume does not reload
        // unless the flag is set again.
        reloadOnResume = false
    }
}
