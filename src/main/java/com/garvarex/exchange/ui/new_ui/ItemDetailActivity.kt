package com.garvarex.exchange.ui.new_ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.callbacks.ItemDetailWebClient
import app.ui.callbacks.TitleChromeClient
import com.garvarex.exchange.R
import kotlinx.android.synthetic.main.activity_item_detail.*

/**
 * Detail page for a help-centre link, a homepage link or an announcement: shows the given URL (for
 * an announcement, the server's page of it) in a WebView under the given title (or the page's own
 * title when none is given).
 */
class ItemDetailActivity : NewBaseActivity() {

    /** Set by ItemDetailWebClient once loading failed, so the spinner is left to the error path. */
    @JvmField var webLoaded = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_item_detail)
        val url = intent.getStringExtra("url") ?: ""
        val title = intent.getStringExtra("title") ?: ""
        if (title.isNotEmpty()) {
            v_title.setTitle(title)
        }
        web_view.settings.javaScriptEnabled = true
        web_view.settings.domStorageEnabled = true
        web_view.webViewClient = ItemDetailWebClient(this)
        web_view.webChromeClient = TitleChromeClient(this)
        if (url.startsWith("http://") || url.startsWith("https://")) {
            web_view.loadUrl(url)
        } else {
            // The announcement list hands over the announcement's id, not a link: the server serves
            // its page under notice/.
            web_view.loadUrl(getString(R.string.baseUrl) + "notice/" + url)
        }
    }

    companion object {
        fun start(context: Context, url: String, title: String) {
            val intent = Intent(context, ItemDetailActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}
