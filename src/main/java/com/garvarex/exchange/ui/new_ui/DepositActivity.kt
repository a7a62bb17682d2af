/*
 * Loads the user's deposit records and lists them. onCreate sets the layout and calls
 * loadDepositDetail, which shows the progress dialog, signs the base request parameters and posts
 * them. DepositDetailSubscriber then receives the answer on the main thread and sets
 * depositAdapter.
 */
package com.garvarex.exchange.ui.new_ui

import android.os.Bundle
import app.api.ApiManager
import app.api.SignatureUtil
import app.ui.callbacks.DepositDetailSubscriber
import com.garvarex.exchange.R
import com.garvarex.exchange.ui.adapter.DepositDetailAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Deposit (locked asset) details: loads records/deposit/details and lists them in rv_deposit
 * through DepositDetailSubscriber.
 */
class DepositActivity : NewBaseActivity() {
    /** Set by DepositDetailSubscriber once the list has loaded. */
    @JvmField
    var depositAdapter: DepositDetailAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deposit)
        loadDepositDetail()
    }

    fun loadDepositDetail() {
        showProgressDialog()
        val apiManager = ApiManager.getInstance()!!
        val params = apiManager.createBaseParams(false)
        SignatureUtil.sign(params)
        // The call runs on the io scheduler and is observed on the main thread, where the
        // subscriber works with the views.
        apiManager.mainApi.getDepositDetail(apiManager.toRequestBody(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DepositDetailSubscriber(this))
    }
}
