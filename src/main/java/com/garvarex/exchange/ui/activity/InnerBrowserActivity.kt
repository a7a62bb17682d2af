/*
 * Hosts web pages inside the app in a WebView, with a title bar and a JS bridge that lets pages
 * jump to app screens, save images and return recaptcha tokens. onCreate reads the URL, title and
 * event code from the launching intent, configures the WebView, wires clients and handlers, sets
 * cookies and then loads the page. The companion gives Java callers static entry points for
 * launching, leaving full-screen video, refreshing the title and routing third-party app schemes.
 * fullscreenView and fullscreenHolder are shared state that hideCustomView clears together.
 */
package com.garvarex.exchange.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.smallbuer.jsbridge.core.BridgeTiny

import app.market.coin.LoginManager
import app.exchange.ui.InnerBrowserBackKeyListener
import app.exchange.ui.InnerBrowserBridgeClient
import app.exchange.ui.InnerBrowserChromeClient
import app.exchange.ui.InnerBrowserTitleListener
import app.exchange.ui.LoginResultHandler
import app.exchange.ui.OpenPageHandler
import app.exchange.ui.SaveImageHandler
import app.util.AppLanguageUtils
import app.tools.common.device.DeviceUtils
import app.common.CommonUtils
import kotlinx.android.synthetic.main.activity_inner_browser.*

/**
 * 应用内浏览器页面
 */
class InnerBrowserActivity : NewBaseActivity() {

    // Non-null only while full-screen video is shown; hideCustomView uses it as the flag for that
    // state.
    @JvmField var fullscreenView: View? = null
    // Container added to the window's decor view for full-screen video and removed again in
    // hideCustomView.
    var fullscreenHolder: FrameLayout? = null
    // Told that the custom view is gone once hideCustomView has removed the holder.
    var customViewCallback: WebChromeClient.CustomViewCallback? = null
    // Fills the parent in both directions.
    val fullscreenParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    // A fixed title from the intent; when non-empty, titles from history are ignored.
    var pageTitle = ""
    // Loaded once in onCreate and also used as the target of the cookies.
    @JvmField var url = ""
    // Stays -1 when the intent has no "event_code" extra, which is always the case through start.
    @JvmField var eventCode = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inner_browser)
        url = intent.getStringExtra("url") ?: ""
        pageTitle = intent.getStringExtra("title") ?: ""
        eventCode = intent.getIntExtra("event_code", -1)
        web_view.settings.builtInZoomControls = false
        // Every load goes to the network and ignores the cache.
        web_view.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        web_view.settings.domStorageEnabled = true
        web_view.settings.allowFileAccess = true
        web_view.settings.blockNetworkImage = false
        // An https page cannot load http subresources.
        web_view.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        val userAgent = web_view.settings.userAgentString
        // Appends " malapp/" plus the app version so pages can recognise this browser.
        web_view.settings.userAgentString = userAgent + " malapp/" + DeviceUtils.getAppVersion()
        // One bridge instance is shared by both clients.
        val bridge = BridgeTiny(
            web_view
        )
        web_view.webViewClient = InnerBrowserBridgeClient(this, bridge, web_view, bridge)
        web_view.webChromeClient = InnerBrowserChromeClient(this, bridge, web_view, bridge)
        // Pages call these handlers by name through the bridge.
        web_view.addHandlerLocal("pageJump", OpenPageHandler(this))
        web_view.addHandlerLocal("saveImage", SaveImageHandler(this))
        web_view.addHandlerLocal("recaptchaToken", LoginResultHandler(this))
        web_view.setOnKeyListener(InnerBrowserBackKeyListener(this))
        // Only a given title is set here; otherwise updateTitleFromHistory fills the bar later.
        if (!TextUtils.isEmpty(pageTitle)) {
            title_bar?.apply {
                g.text = pageTitle
            }
        }
        title_bar.g(InnerBrowserTitleListener(this))
        // Cookies are set before loadUrl so the first request carries them.
        syncCookies(url)
        web_view.loadUrl(url)
    }

    // Does nothing when a fixed title exists; otherwise it shows the title of the current
    // back/forward entry, if there is one.
    fun updateTitleFromHistory() {
        if (!TextUtils.isEmpty(pageTitle)) {
            return
        }
        val list = web_view.copyBackForwardList()
        val currentItem = list.currentItem
        if (currentItem != null) {
            val currentTitle = currentItem.title
        }
        if (currentItem != null && pageTitle.isEmpty()) {
            title_bar?.apply {
                g.text = currentItem.title
            }
        }
    }

    fun syncCookies(url: String) {
        // Arabic gives "ar_SA"; every other language gives "en_US".
        val language = if (AppLanguageUtils.isArabic(this)) "ar_SA" else "en_US"
        CookieSyncManager.createInstance(this)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // The jar is emptied first, so cookies from earlier pages do not survive a call.
        cookieManager.removeSessionCookie()
        cookieManager.removeAllCookie()
        val manager = LoginManager.getInstance()
        var cookie2 = "token=${manager.getToken()}"
        // The session token goes only to the exchange's own server, not to a partner's or an advert's page.
        val ownHosts = listOf(R.string.baseUrl, R.string.baseTestUrl).map { Uri.parse(getString(it)).host }
        // Hosts are compared as exact strings, so a subdomain of the base host does not match.
        if (Uri.parse(url).host in ownHosts) cookieManager.setCookie(url, cookie2)
        val langCookie = "lang=$language"
        // The language cookie is set for every URL, whatever its host.
        cookieManager.setCookie(url, langCookie)
        CookieSyncManager.getInstance().sync() //刷新cookie，同步新cookie
    }

    // The page reloads each time the activity leaves the foreground.
    override fun onStop() {
        super.onStop()
        web_view.reload()
    }

    /**
     * 退出全屏视频，恢复WebView显示
     */
    fun hideCustomView() {
        // Without a full-screen view, nothing happens, so a second call does no harm.
        if (fullscreenView != null) {
            // A value of 0 under the FLAG_FULLSCREEN mask clears only that flag.
            window.setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            (window.decorView as FrameLayout).removeView(fullscreenHolder)
            fullscreenHolder = null
            fullscreenView = null
            customViewCallback?.onCustomViewHidden()
            web_view.visibility = View.VISIBLE
        }
    }

    companion object {
        /** The companion as a static field, the form the Java callers read. */
        @JvmField
        val companion: Companion = this

        /**
         * The simple class name, a nullable String.
         */
        @JvmField
        var className = InnerBrowserActivity::class.simpleName

        /** Leaves full-screen video (chrome client, back key). */
        @JvmStatic
        fun exitFullscreen(activity: InnerBrowserActivity) = activity.hideCustomView()

        /** Shows the current history entry's title when no fixed title was given. */
        @JvmStatic
        fun refreshTitleFromHistory(activity: InnerBrowserActivity) = activity.updateTitleFromHistory()

        /**
         * Sets only "title" and "url", so eventCode stays -1.
         */
        @JvmStatic
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, InnerBrowserActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }

        /** The homepage function row's name for start. */
        @JvmStatic
        fun open(context: Context, title: String, url: String) = start(context, title, url)

        /**
         * 处理第三方APP的scheme，如fb、telegram
         */
        @JvmStatic
        fun handleCustomScheme(activity: InnerBrowserActivity, url: String): Boolean {
            // Returns false for any other URL, which the caller can then load as usual.
            if (url.startsWith("fb://")
                || url.startsWith("tg://")
                || url.startsWith("twitter://")
                || url.startsWith("whatsapp://")
            ) {
                var installed = false
                var appName = ""
                // The prefix picks the package to check and the app name shown in the toast.
                when {
                    url.startsWith("fb://") -> {
                        installed = DeviceUtils.isAppInstalled("com.facebook.katana")
                        appName = activity.getString(R.string.facebook)
                    }
                    url.startsWith("tg://") -> {
                        installed = DeviceUtils.isAppInstalled("org.telegram.messenger")
                        appName = activity.getString(R.string.telegram)
                    }
                    url.startsWith("twitter://") -> {
                        installed = DeviceUtils.isAppInstalled("com.twitter.android")
                        appName = activity.getString(R.string.twitter)
                    }
                    url.startsWith("whatsapp://") -> {
                        installed = DeviceUtils.isAppInstalled("com.whatsapp")
                        appName = activity.getString(R.string.whatsapp)
                    }
                    else -> {
                        installed = true
                    }
                }
                // Installed apps get the scheme URL in an ACTION_VIEW intent.
                if (installed) {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                    )
                } else {
                    // The app name fills the resource's format placeholder.
                    val noInstall = activity.getString(R.string.perform_app_not_installed)
                    val noInstallTipsFormat = String.format(noInstall, appName)
                    CommonUtils.showToast(MalFinanceApp.appContext, noInstallTipsFormat)
                    // Telegram resolve links fall back to a fixed download page.
                    if (url.startsWith("tg://resolve?")) {
                        activity.startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("https://telegram.org/apps")
                            )
                        )
                    } else {
                        val split = url.split("http")
                        if (split.size > 1) {
                            activity.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("http" + split[1])
                                )
                            )
                        }
                    }
                }
                // True once the prefix matched, whether or not an activity was started.
                return true
            }
            return false
        }

        /**
         * Black container for full-screen video.
         */
        class FullscreenHolder(context: Context) : FrameLayout(context) {
            /**
             * Consumes every touch so nothing beneath the video receives it.
             */
            override fun onTouchEvent(evt: MotionEvent?): Boolean {
                return true
            }

            init {
                setBackgroundColor(ContextCompat.getColor(context, android.R.color.black))
            }
        }

    }

}
