package com.garvarex.exchange.ui.activity

import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.garvarex.exchange.R

class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<WebView>(R.id.web_view).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.web_view).settings.builtInZoomControls = false
        findViewById<WebView>(R.id.web_view).settings.cacheMode = WebSettings.LOAD_NO_CACHE
        findViewById<WebView>(R.id.web_view).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.web_view).settings.allowFileAccess = true
        findViewById<WebView>(R.id.web_view).settings.setSupportMultipleWindows(true)
        findViewById<WebView>(R.id.web_view).settings.blockNetworkImage = false
        findViewById<WebView>(R.id.web_view).settings.mixedContentMode =
            WebSettings.MIXED_CONTENT_NEVER_ALLOW
        findViewById<WebView>(R.id.web_view).loadUrl("https://test.exchange.example/invitation-center")
        findViewById<WebView>(R.id.web_view).webViewClient = LoggingWebViewClient()
    }


    class LoggingWebViewClient:WebViewClient(){

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url!=null){
                if(url.startsWith("twitter://")){
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        /**
         * Every request passes through unchanged, and returning the superclass result lets the
         * WebView load it normally.
         */
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
          "shouldInterceptRequest url = ${request?.url}"
            return super.shouldInterceptRequest(view, request)
        }
    }
}
