/*
 * Opens the buy screen for one advert. onCreate reads the advert id from the launching intent
 * under advertIdKey, shows a progress dialog and requests that advert's details, with the result
 * going to a BuyDetailCallback given this activity. onDestroy disposes whatever disposable is
 * stored, if any.
 */
package com.garvarex.exchange.otc.activity

import android.content.Context
import android.os.Bundle
import android.text.TextWatcher
import app.api.ApiManager
import app.otc.callback.BuyDetailCallback
import com.garvarex.exchange.R
import com.garvarex.exchange.ui.new_ui.NewBaseActivity

class BuyActivity : NewBaseActivity() {

    lateinit var context:Context
    var disposable: io.reactivex.rxjava3.disposables.Disposable? = null
    var priceWatcher:TextWatcher? =null
    var amountWatcher:TextWatcher? =null
    var countdown = 0

    var advertId = -1
    @JvmField var countdownSeconds = 60
    companion object{
        val advertIdKey = "advertId"

        /** Called before this screen is started; gives the extra key the advert id goes under. */
        fun prepareLaunch(): String = advertIdKey
        }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy)
        context = this

        // If the extra is missing, the id stays -1 and that is what gets requested; the !! throws
        // only when the intent itself is null.
        advertId = intent?.getIntExtra(advertIdKey,-1)!!

        showProgressDialog()

        ApiManager.instance.getOtcAdvertDetail(advertId.toString())
            .subscribeOn(p2.a.a.h.a.b)
            // The callback is executed after reception in the main thread
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(BuyDetailCallback(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call means nothing happens when no disposable has been stored.
        disposable?.dispose()
    }
}
