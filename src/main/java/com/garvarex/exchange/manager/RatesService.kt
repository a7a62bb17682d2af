/*
 * Keeps a stored copy of currency rates refreshed while the service runs. Each start command
 * fetches rates once straight away and also starts a one-minute repeating tick handled by
 * RatesObserver. Every fetch goes through the shared ApiManager instance. RatesSaveCallback turns
 * a successful RateBean into JSON with Gson and stores it under the key "rates_json".
 */
package com.garvarex.exchange.manager

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.api.ApiManager
import app.market.coin.RatesObserver
import com.google.gson.Gson
import com.garvarex.exchange.bean.coin.RateBean
import com.tencent.mmkv.MMKV
import app.network.gson.BaseObserver
import p2.a.a.b.n
import p2.a.a.h.a
import java.util.concurrent.TimeUnit

class RatesService : Service() {
    @JvmField var disposable: io.reactivex.rxjava3.disposables.Disposable? = null
    companion object {
        @JvmStatic
        fun refreshRates(service: RatesService) {
            service.fetchRates()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Disposes whatever subscription is held in disposable; the safe call does nothing when
        // the field is null.
        disposable?.dispose()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        //加载币汇率
        fetchRates()
        //定时刷新
        n.interval(1, TimeUnit.MINUTES).subscribeOn(a.b)
            .subscribe(RatesObserver(this))
        return super.onStartCommand(intent, flags, startId)
    }

    fun fetchRates() {
        // 双重检查创建 ApiManager 单例
        if (ApiManager.instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building an ApiManager.
            synchronized(ApiManager::class.java) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = ApiManager()
                }
            }
        }
        ApiManager.instance!!.rate
            .subscribeOn(a.b)
            .subscribe(RatesSaveCallback())
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Binding is not supported, so the service is only used through start commands.
        return null
    }

    class RatesSaveCallback : BaseObserver<RateBean?>() {
        override fun handleErrorCode(code: Int, message: String?) {
            super.handleErrorCode(code, message)
        }

        override fun onSuccess(bean: RateBean?) {
            // The bean is serialized as RateBean, so a null bean is stored as Gson's JSON text for
            // null.
            MMKV.f().h("rates_json", Gson().toJson(bean, RateBean::class.java))
        }
    }
}
