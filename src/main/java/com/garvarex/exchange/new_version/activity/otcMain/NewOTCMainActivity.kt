/*
 * Hosts the main OTC screen, which only shows the main_activity_main_new layout on top of
 * NewBaseActivity's setup.
 */
package com.garvarex.exchange.new_version.activity.otcMain

import com.garvarex.exchange.R

import android.os.Bundle
import com.garvarex.exchange.ui.new_ui.NewBaseActivity

class NewOTCMainActivity  : NewBaseActivity()  {

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.main_activity_main_new)
    }

}
