/*
 * Sets up process-wide state when the application starts and keeps the saved language applied
 * afterwards. onCreate publishes the application context through the companion fields and enables
 * Crashlytics. It also builds the multi-process MMKV store in MmkvStore, adds a log adapter and
 * creates the market caches. It then applies the saved theme mode and registers the pageJump
 * bridge handler. It switches to Arabic when the system locale matches and the language dialog has
 * never been opened. The saved language is written back after each configuration change and,
 * through ActivityLifecycleHandler, as each activity is created.
 */
package com.garvarex.exchange.new_version

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import app.bridge.PageJumpHandler
import app.market.coin.CoinMarketCache
import app.market.coin.OtcInfoCache
import app.market.coin.SymbolsCache
import app.util.AppLanguageUtils
import app.util.LogUtils
import app.util.MmkvStore
import app.util.PrefixedLogPrinter
import app.util.ToggleableLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.garvarex.exchange.ui.new_ui.main.MainActivity
import com.smallbuer.jsbridge.core.Bridge
import com.smallbuer.jsbridge.core.BridgeHandler
import com.tencent.mmkv.MMKV
import e.q.a.g
import e.q.a.e_2
import m2.a.a.a.g.f
import java.util.HashMap

class MalFinanceApp : MultiDexApplication() {
    companion object {
        // Java reads the field appContext and calls getAppContext(); Kotlin reads appContext and calls
        // getAppContext(), so the property's own getter goes by another JVM name.
        @get:JvmName("appContextValue")
        lateinit var appContext: Context
        @JvmStatic fun getAppContext(): Context = appContext
        // The same context under the other names callers use: the fields instance and app and
        // getInstance() from Java, instance and context from Kotlin. Set in onCreate with appContext.
        @JvmStatic lateinit var instance: Context
        lateinit var app: Context
        val context: Context get() = appContext
    }

    /**
     * Simple name of the runtime class.
     */
    val tag: String = this::class.java.simpleName

    /**
     * A single handler instance, registered in onCreate; assigning a new one later does not
     * unregister the one already registered.
     */
    var lifecycleCallbacks = ActivityLifecycleHandler()
    override fun attachBaseContext(base: Context?) {
        // The superclass receives the wrapped context from AppLanguageUtils, not base itself.
        super.attachBaseContext(AppLanguageUtils.wrapContext(base))
        MultiDex.install(base)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation

        AppLanguageUtils.isLanguageSwitchEnabled
        // Writes the saved language code back through saveLanguage after every configuration
        // change, whatever kind of change it was.
        AppLanguageUtils.saveLanguage(
            this@MalFinanceApp,
            AppLanguageUtils.getSavedLanguageCode(this@MalFinanceApp)
        )
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so the companion accessors work for everything set up below; reading
        // these lateinit fields before onCreate throws UninitializedPropertyAccessException.
        appContext = applicationContext
        instance = appContext
        app = appContext
        FirebaseCrashlytics.getInstance().apply {
            this.setCrashlyticsCollectionEnabled(true)
        }

        MMKV.j(appContext)
        // 创建多进程模式的 MMKV 实例
        if (MmkvStore.mmkv == null) {
            if (MMKV.e_3 == null) {
                throw IllegalStateException("You should Call MMKV.initialize() first.")
            }
            // The same ID and mode 2 go to both getMMKVWithID and MMKV.a; mode 2 is the
            // multi-process mode named in the comment above.
            MmkvStore.mmkv = MMKV.a(
                MMKV.getMMKVWithID("com.garvarex.exchange_mmkv", 2, null, null),
                "com.garvarex.exchange_mmkv",
                2
            )
        }
        MmkvStore.mmkv!!
        // 日志输出格式配置
        val builder = g.b(null)
        builder.c = true
        builder.d = PrefixedLogPrinter()
        builder.a = 3
        builder.e = "jdoe"
        val formatStrategy = g(builder, null)
        // The format strategy is wrapped in ToggleableLogger and added to the adapter list.
        e_2.a.b.add(ToggleableLogger(formatStrategy))
        LogUtils.enabled = false

        registerActivityLifecycleCallbacks(lifecycleCallbacks)

        // Creates each cache at startup, so later callers find an existing instance.
        CoinMarketCache.getInstance()
        if (OtcInfoCache.instance == null) {
            OtcInfoCache.instance = OtcInfoCache()
        }
        OtcInfoCache.instance!!
        if (SymbolsCache.instance == null) {
            SymbolsCache.instance = SymbolsCache()
        }
        SymbolsCache.instance!!

        // Mode 0 forces light and 1 forces dark; any other value leaves the default night mode
        // unchanged.
        when (CoinMarketCache.getInstance().getThemeMode()) {
            0 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }

        // Maps the handler name to its handler, so bridge calls named pageJump reach
        // PageJumpHandler.
        val handlers = HashMap<String, BridgeHandler>()
        handlers["pageJump"] = PageJumpHandler()
        Bridge.registerHandler(handlers)
        //自动适配阿语
        val key = MmkvStore.getBoolean("key_is_choose_language_dialog_opened", false)
        // Arabic is chosen automatically only while this flag is still false, so it never
        // overrides the language picked once the dialog has been opened.
        if (key.not()) {
            val languageCode = f.n(Resources.getSystem().configuration)
            val logTag = MainActivity.logTag
            val message = "systemLanguage = $languageCode"
            // This is a substring test on the whole locale text; for example "ar_EG" contains "ar"
            // and switches the app to Arabic.
            if (languageCode.toString().contains("ar")) {
                AppLanguageUtils.switchLanguage(this@MalFinanceApp, AppLanguageUtils.LANGUAGE_AR, false)
            }
        }

    }

    class ActivityLifecycleHandler : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Writes the saved language code back for each newly created activity; the other
            // callbacks do nothing.
            AppLanguageUtils.saveLanguage(
                activity,
                AppLanguageUtils.getSavedLanguageCode(activity)
            )
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

}
