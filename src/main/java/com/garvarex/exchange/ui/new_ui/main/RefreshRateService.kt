package com.garvarex.exchange.ui.new_ui.main

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.api.ApiManager
import app.ui.main.listeners.RateSaveCallback
import app.ui.main.listeners.RefreshRateObserver
import io.reactivex.rxjava3.disposables.Disposable
import p2.a.a.b.n
import p2.a.a.h.a
import java.util.concurrent.TimeUnit

/**
 * Started by MainActivity: loads the coin rates now and once a minute into the "symbols"
 * preferences (RateSaveCallback), until the service is destroyed.
 */
class RefreshRateService : Service() {
    @JvmField var disposable: Disposable? = null

    companion object {
        @JvmStatic
        fun refreshRates(service: RefreshRateService) {
            ApiManager.getInstance().rate
                .subscribeOn(a.b)
                .subscribe(RateSaveCallback(service))
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        refreshRates(this)
        // A second start replaces the timer instead of adding another one.
        disposable?.dispose()
        n.interval(1, TimeUnit.MINUTES).subscribeOn(a.b)
            .subscribe(RefreshRateObserver(this))
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
