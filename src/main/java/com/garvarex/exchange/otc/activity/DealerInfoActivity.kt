/*
 * Shows a dealer's profile page for the user id passed in the "Dealer_UserId" extra. onCreate
 * reads the id, defaulting to 0, and binds the back and follow buttons to
 * DealerFollowClickListener with codes 0 and 1. Each onResume with a valid session requests
 * getPersonHomePageDetail for that id and hands the response to DealerInfoCallback on the main
 * thread.
 */
package com.garvarex.exchange.otc.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import com.garvarex.exchange.R
import app.market.coin.LoginManager
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import app.api.ApiManager
import app.api.SignatureUtil
import app.otc.callback.DealerInfoCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.DealerFollowClickListener
import java.util.TreeMap

class DealerInfoActivity : NewBaseActivity() {
    /**
     * Stays 0 when there is no intent or the intent carries no id.
     */
    @JvmField var dealerUserId = 0
    @JvmField var initialized = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dealer_home)
        if (intent != null) {
            dealerUserId = intent.getIntExtra("Dealer_UserId", 0)
        }
        findViewById<ImageButton>(R.id.ib_back).setOnClickListener(DealerFollowClickListener(0, this))
        findViewById<ImageButton>(R.id.activity_dealer_focus).setOnClickListener(DealerFollowClickListener(1, this))
    }

    override fun onResume() {
        super.onResume()
        val loginManager = LoginManager.getInstance()
        if (loginManager.isSessionValid) {
            val apiManager = ApiManager.getInstance()
            // uid is put in before SignatureUtil.sign runs, so it is already in the map when the
            // map is signed and wrapped into the request. The TreeMap keeps its keys in sorted
            // order.
            val map: TreeMap<String, String> = apiManager.buildParams(false)
            map["uid"] = dealerUserId.toString()
            val apiService = apiManager.apiService
            SignatureUtil.sign(map)
            apiService.getPersonHomePageDetail(apiManager.buildRequest(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DealerInfoCallback(this))
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, dealerUserId: Int) {
            val intent = Intent(context, DealerInfoActivity::class.java)
            intent.putExtra("Dealer_UserId", dealerUserId)
            context.startActivity(intent)
        }
    }
}
