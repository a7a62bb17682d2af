/*
 * Handles the inner browser WebView's chrome events. Page progress shows, fills or hides the
 * progress bar, and a received title makes the activity rebuild its title from history. HTML5
 * fullscreen content is placed in a holder over the window's decor view. The fullscreen state
 * lives in the activity's fullscreenView, fullscreenHolder and customViewCallback fields, which
 * onShowCustomView fills; hiding is handed to exitFullscreen.
 */
package app.exchange.ui

import android.os.Message
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.garvarex.exchange.R
import com.garvarex.exchange.ui.activity.InnerBrowserActivity
import com.smallbuer.jsbridge.core.BridgeTiny
import com.smallbuer.jsbridge.core.BridgeWebView
import com.smallbuer.jsbridge.core.BridgeWebviewChromeClient

/**
 * 内置浏览器 [android.webkit.WebView] 的 [android.webkit.WebChromeClient]：进度条、标题与全屏自定义视图。
 */
class InnerBrowserChromeClient(
    val activity: InnerBrowserActivity,
    tiny: BridgeTiny,
    view: BridgeWebView,
    tiny1: BridgeTiny,
) : BridgeWebviewChromeClient(view, tiny1) {

    /**
     * Returns an empty FrameLayout that fills its parent (-1 is MATCH_PARENT) as the view shown
     * while a video loads.
     */
    override fun getVideoLoadingProgressView(): View {
        val framelayout = FrameLayout(activity)
        framelayout.layoutParams = FrameLayout.LayoutParams(-1, -1)
        return framelayout
    }

    override fun onCreateWindow(
        webview: WebView?,
        dialog: Boolean,
        useGesture: Boolean,
        resultMsg: Message?,
    ): Boolean {
        val tag = InnerBrowserActivity.className
        val log = "onCreateWindow () resultMsg = $resultMsg"
        // The result message is replaced with null before the parent class sees it.
        return super.onCreateWindow(webview, dialog, useGesture, null)
    }

    override fun onHideCustomView() {
        InnerBrowserActivity.exitFullscreen(activity)
    }

    /**
     * At 100 the bar is hidden; any lower value shows it at that progress, so a new page load
     * makes it reappear. The parent class still receives every update.
     */
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (newProgress == 100) {
            activity.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        } else {
            activity.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            activity.findViewById<ProgressBar>(R.id.progress_bar).progress = newProgress
        }
        super.onProgressChanged(view, newProgress)
    }

    /**
     * The title argument is ignored, and the activity works out the title itself.
     */
    override fun onReceivedTitle(view: WebView?, title: String?) {
        InnerBrowserActivity.refreshTitleFromHistory(activity)
    }

    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        // While a custom view is already shown, a second request is refused at once by telling its
        // callback the view was hidden.
        if (activity.fullscreenView != null) {
            callback.onCustomViewHidden()
        } else {
            activity.window.decorView
            // The decor view is cast to FrameLayout so the holder can be added with
            // fullscreenParams above all page content.
            val localDecorView: FrameLayout = activity.window.decorView as FrameLayout
            activity.fullscreenHolder = InnerBrowserActivity.Companion.FullscreenHolder(activity)
            activity.fullscreenHolder!!.addView(view, activity.fullscreenParams)
            val holder: View = activity.fullscreenHolder!!
            val params: FrameLayout.LayoutParams = activity.fullscreenParams
            localDecorView.addView(holder, params)
            // Recording the view marks fullscreen as active, and the check at the top of this
            // method relies on it for later requests.
            activity.fullscreenView = view
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            // Keeps the callback so that the owner of the custom view can later be told it was
            // hidden.
            activity.customViewCallback = callback
        }
    }
}
