/*
 * Shows the static about-us layout and hands this activity to the listener on the back button.
 */
package com.garvarex.exchange.otc.activity

import android.os.Bundle
import android.widget.ImageButton

import com.garvarex.exchange.R
import com.garvarex.exchange.ui.new_ui.NewBaseActivity

import app.otc.callback.AboutUsCloseClickListener

class OTCAboutUs : NewBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otc_about_us)
        findViewById<ImageButton>(R.id.ib_back).setOnClickListener(
                AboutUsCloseClickListener(this)
        )
    }
}
