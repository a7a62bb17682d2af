package com.garvarex.exchange.ui.new_ui

import android.content.Context
import android.os.Bundle
import android.widget.Button
import app.api.ApiManager
import app.ui.callbacks.VerifyResultCallback
import app.ui.callbacks.VerifyRetryClickListener
import com.garvarex.exchange.R

/**
 * Result of a real-name verification that did not pass: loads the user info (VerifyResultCallback
 * shows the result and the reason) and offers a retry that opens VerifyActivity again.
 */
class VerifyResultActivity : NewBaseActivity() {

    /** Set in onCreate; the retry listener starts the next screen from it. */
    lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_result)
        context = this
        findViewById<Button>(R.id.btn_verify_again).setOnClickListener(VerifyRetryClickListener(this))
        ApiManager.getInstance().userInfo
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(VerifyResultCallback(this))
    }

    companion object {
        @JvmField
        val TAG: String = VerifyResultActivity::class.java.simpleName
    }
}
