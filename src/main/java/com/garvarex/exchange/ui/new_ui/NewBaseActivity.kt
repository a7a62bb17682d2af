/*
 * Base activity for the new screens. It wraps the context for the app language, locks portrait,
 * colors the status and navigation bars, keeps one reusable ProgressDialog and reports vertical
 * drags to an optional listener. onCreate calls super, then resets translucency, sets orientation
 * and configures the bars. Subclasses steer the bar setup by overriding isStatusBarTintEnabled and
 * getStatusBarColor or getStatusBarColorRes, which onCreate reads. The dialog is built on the
 * first show call and reused after that, and onDestroy also asks for it to be dismissed.
 */
package com.garvarex.exchange.ui.new_ui

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.click.ToggleCallback
import app.market.coin.CoinMarketCache
import app.util.AppLanguageUtils
import app.common.util.StatusBarHelper
import app.screen.statusbar.StatusBarUtils
import com.garvarex.exchange.R
import com.garvarex.exchange.util.clasp.SingleCall
import u2.a.a.c
import java.lang.reflect.Method

open class NewBaseActivity : AppCompatActivity() {
    /**
     * Null until the first showProgressDialog call. After that the same instance is reused and
     * only its content view and message are replaced.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * Skipped while null. onTouchEvent calls it with false for an upward drag and true for a
     * downward one.
     */
    var swipeListener: ToggleCallback? = null
    /**
     * lastTouchY holds the y of the latest ACTION_MOVE and touchDownY the y of the latest
     * ACTION_DOWN. onTouchEvent compares them to pick the swipe direction.
     */
    var lastTouchY: Float = 0F
    var touchDownY = 0F

    // Callback classes split out of the screens read views through these names; each finds the id
    // in this activity's window. (_$_findCachedViewById comes from the Android Extensions plugin.)
    fun findCachedView(id: Int): View? = findViewById(id)
    fun getCachedView(id: Int): View? = findViewById(id)
    fun findViewCached(id: Int): View? = findViewById(id)
    fun findCachedViewById(id: Int): View? = findViewById(id)
    fun getViewById(id: Int): View? = findViewById(id)

    /**
     * The base context is wrapped by AppLanguageUtils before super attaches it, so every later
     * resource lookup in the activity goes through the wrapped context.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(AppLanguageUtils.wrapContext(newBase))
    }


    /**
     * With reset true, the SingleCall singleton's reset() runs before finish(). With false, the
     * activity only finishes. It is open so subclasses can add their own cleanup.
     */
    open fun exitWithCleanup(reset: Boolean) {
        if (reset) {
            SingleCall.getInstance().reset()
        }
        finish()
    }


    /** Same as showProgressDialog() without a message. */
    fun showLoading() = showProgressDialog()
    fun showLoadingDialog() = showProgressDialog()

    /**
     * Leaves the dialog alone once the activity is finishing or destroyed. Does nothing when no
     * dialog was ever built or it is already hidden. cancel() comes before dismiss() so a cancel
     * listener is notified too.
     */
    fun dismissProgressDialog() {
        if (isDestroyed || isFinishing) {
            return
        }
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.cancel()
                progressDialog!!.dismiss()
            }
        }
    }

    /**
     * The empty message makes the one-argument form fall back to R.string.loading.
     */
    fun showProgressDialog() = showProgressDialog("")

    /**
     * Creates the dialog once, cancelable, and on every call inflates a fresh dialog_progress view
     * whose iv_progress runs the rotating animation. Returns at once if the activity is finishing
     * or destroyed.
     */
    fun showProgressDialog(msg: String) {
        if (isFinishing || isDestroyed) {
            return
        }
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this, R.style.MyAlertDialog)
            progressDialog!!.setCancelable(true)
        }

        // Inflated without a parent, because setContentView below hands it to the dialog. The
        // inflater and the animation both use the base context.
        val view: View = LayoutInflater.from(getBaseContext()).inflate(R.layout.dialog_progress,null)
        val imageView = view.findViewById<ImageView>(R.id.iv_progress)
        val rotationAnimation = AnimationUtils.loadAnimation(getBaseContext(), R.anim.rotating)
        imageView.startAnimation(rotationAnimation)
        // For example, showProgressDialog("") sets the R.string.loading text, while
        // showProgressDialog("Saving") sets "Saving" as is.
        val content = if (TextUtils.isEmpty(msg)) {
            getString(R.string.loading)
        } else {
            msg
        }
        progressDialog!!.setMessage(content)
        // Checked again just before show(), since showing a dialog over a finishing activity's
        // window can throw. setContentView follows show() so the inflated view replaces the
        // dialog's content.
        if (!isDestroyed && !isFinishing) {
            progressDialog!!.show()
            progressDialog!!.setContentView(view)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hidden method is tried only on API 26 and up. Any failure, such as the method being
        // absent or not accessible, is swallowed so creation carries on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Clear the translucent state of the window through the hidden Activity method
            try {
                val convertFromTranslucent: Method =
                    Activity::class.java.getDeclaredMethod("convertFromTranslucent")
                convertFromTranslucent.isAccessible = true
                convertFromTranslucent.invoke(this)
            } catch (ignored: Throwable) {
            }
        }
        // Every screen built on this class is held in portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // A subclass returning false skips all of the helper's bar setup, while
        // StatusBarUtils.setup still runs either way.
        if (isStatusBarTintEnabled()) {
            val mStatusBarHelper = StatusBarHelper.with(this)
            mStatusBarHelper.fitsSystemWindows(true)
            // getStatusBarColor returns a color resource id, which is resolved to a color value
            // here. By default it is R.color.bg_white, via getStatusBarColorRes.
            val statusBarColor = ContextCompat.getColor(
                mStatusBarHelper.activity,
                getStatusBarColor()
            )
            mStatusBarHelper.barParams.statusBarColor = statusBarColor
            mStatusBarHelper.navigationBarColor(R.color.bg_white)

            // Theme mode 0 is the default (light) theme.
            var isLight = CoinMarketCache.getInstance().isDefaultTheme
            // The dark-font flag follows CoinMarketCache's default-theme flag. init() comes after
            // every setting made on the helper.
            mStatusBarHelper.statusBarDarkFont(isLight, 0.2f)
            mStatusBarHelper.init()
        }
        StatusBarUtils.setup(this)

    }

    /**
     * Override this or getStatusBarColorRes. Both return a color resource id, not a color value.
     */
    open fun  getStatusBarColor():Int {
        return getStatusBarColorRes()
    }
    open fun getStatusBarColorRes(): Int = R.color.bg_white

    open fun isStatusBarTintEnabled():Boolean {
        return true
    }


    override fun onDestroy() {
        super.onDestroy()
        if (c.b().f(this)) {
            c.b().m(this)
        }
        dismissProgressDialog()
    }


    /**
     * Receives only touches that reach the activity itself. Every MOVE more than 50 in y from the
     * down point reports a swipe. For example, down at y=300 and a move to y=240 gives 60 > 50, so
     * onToggle(false) is called, while a move to y=360 calls onToggle(true). Smaller moves report
     * nothing, and the event always goes on to super.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            touchDownY = event.y
        }
        if (event?.action == MotionEvent.ACTION_MOVE) {
            lastTouchY = event.y
            if (touchDownY - lastTouchY > 50) {
                //上滑
                swipeListener?.onToggle(false)
            } else if (lastTouchY - touchDownY > 50) {
                //下滑
                swipeListener?.onToggle(true)
            }
        }
        return super.onTouchEvent(event)
    }


    companion object {
        @JvmField val TAG: String = NewBaseActivity::class.java.simpleName

        /** Read (and unused) by the fiat/OTC callbacks next to TAG; no activity is held here. */
        @JvmField val emptyInstance: NewBaseActivity? = null

        /** Java's static form of [showProgressDialog]: mask bit 1 (or a null message) shows no text. */
        @JvmStatic
        fun showProgressDialog(activity: NewBaseActivity, msg: String?, mask: Int, unused: Any?) =
            activity.showProgressDialog(if (mask and 1 != 0 || msg == null) "" else msg)

        /** The static [showProgressDialog] under the name Java callers give it (Kotlin's defaults form). */
        @JvmStatic
        fun `showProgressDialog$default`(activity: NewBaseActivity, msg: String?, mask: Int, unused: Any?) =
            showProgressDialog(activity, msg, mask, unused)

        /** The P2P buy form's name for the static [showProgressDialog]. */
        @JvmStatic
        fun showProgressDialogWithDefaults(activity: NewBaseActivity, msg: String?, mask: Int, unused: Any?) =
            showProgressDialog(activity, msg, mask, unused)

        /** The settings screen's name for the static [showProgressDialog] (logout in progress). */
        @JvmStatic
        fun showLoadingDefault(activity: NewBaseActivity, msg: String?, mask: Int, unused: Any?) =
            showProgressDialog(activity, msg, mask, unused)
    }
}
