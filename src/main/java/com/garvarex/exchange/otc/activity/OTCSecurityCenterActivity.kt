/*
 * Sets up the OTC security-center screen's clicks: the back button gets a FinishClickListener
 * bound to this activity, and the funds-password and gesture-password rows get the shared
 * EmptyClickListener constants ZERO and ONE.
 */
package com.garvarex.exchange.otc.activity

import android.os.Bundle
import android.widget.ImageButton
import android.widget.RelativeLayout
import app.otc.callback.FinishClickListener
import com.garvarex.exchange.R
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import unnamed.EmptyClickListener

class OTCSecurityCenterActivity : NewBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otc_security_center)
        findViewById<ImageButton>(R.id.ib_back).setOnClickListener(FinishClickListener(this))


        findViewById<RelativeLayout>(R.id.activity_otc_security_center_funds_pass_layout).setOnClickListener(EmptyClickListener.ZERO)
        findViewById<RelativeLayout>(R.id.activity_otc_security_center_gesture_password_layout).setOnClickListener(EmptyClickListener.ONE)

    }
}
