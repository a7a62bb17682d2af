/*
 * Startup screen: it reapplies the saved language, draws content behind transparent system bars,
 * starts RatesService if it is not already running, and makes sure the shared symbol and OTC
 * caches exist. Unless it finishes early as a duplicate launcher entry, it keeps a timer
 * subscription whose callback opens MainActivity and closes the splash; onDestroy disposes of that
 * subscription.
 */
package com.garvarex.exchange.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.main.core.data.CoinDataManager
import app.market.coin.OtcInfoCache
import app.market.coin.SymbolsCache
import app.util.AppLanguageUtils
import app.common.CommonUtils
import app.common.util.StatusBarHelper
import com.garvarex.exchange.R
import com.garvarex.exchange.manager.RatesService
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.garvarex.exchange.ui.new_ui.main.MainActivity
import io.reactivex.rxjava3.disposables.Disposable
import p2.a.a.b.n
import java.util.concurrent.TimeUnit

class SplashActivity : NewBaseActivity() {

    private var timer: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLanguageUtils.isLanguageSwitchEnabled()
        AppLanguageUtils.saveLanguage(this, AppLanguageUtils.getSavedLanguageCode(this))

        setContentView(R.layout.activity_splash)

        val statusBar = StatusBarHelper.create(this)
        val supportFragment = statusBar.supportFragment
        // The toolbar is looked up in the support fragment's view first, then in the plain
        // fragment's view, and finally in the activity itself.
        if (supportFragment != null && supportFragment.view != null) {
            statusBar.setTitleBar(supportFragment.view!!.findViewById<View>(R.id.toolbar), false)
        } else {
            val fragment = statusBar.fragment
            if (fragment != null && fragment.view != null) {
                statusBar.setTitleBar(fragment.view!!.findViewById<View>(R.id.toolbar), false)
            } else {
                statusBar.setTitleBar(statusBar.activity.findViewById<View>(R.id.toolbar), false)
            }
        }
        // Transparent status and navigation bars, content drawn full screen
        val params = statusBar.params
        params.statusBarColor = 0
        params.navigationBarColor = 0
        params.fullScreen = true
        statusBar.applyStatusBar()

        // The check compares against this exact class-name string, so the string must change if
        // RatesService moves or is renamed.
        if (!CommonUtils.isServiceRunning(
                this, "com.garvarex.exchange.manager.RatesService"
            )
        ) {
            val intent = Intent(this, RatesService::class.java)
            intent.action = "android.intent.action.RESPOND_VIA_MESSAGE"
            startService(intent)
        }

        // Make sure the shared caches exist before the main screen opens
        if (SymbolsCache.instance == null) {
            SymbolsCache.instance = SymbolsCache()
        }
        CoinDataManager.initialize()
        if (OtcInfoCache.instance == null) {
            OtcInfoCache.instance = OtcInfoCache()
        }

        // A launcher tap while the app's task already holds other activities would otherwise
        // restart the flow; finishing here returns the user to that task and skips the timer,
        // after the service and caches above were already set up.
        if (!isTaskRoot) {
            val intent = intent
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN == action
            ) {
                finish()
                return
            }
        }

        timer = n.timer(3, TimeUnit.SECONDS).subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b()).subscribe {
                MainActivity.launch(this@SplashActivity)
                finish()
            }
    }

    override fun onDestroy() {
        // Disposing stops the pending callback, so leaving the splash early does not still launch
        // MainActivity.
        timer?.dispose()
        timer = null
        super.onDestroy()
    }

    override fun isStatusBarTintEnabled() = false
}
