/*
 * Wires the OTC settings screen: the activity_otc_setting_out button and the change-launch item
 * both get an OTCSettingClickListener holding this activity, told apart only by the index 0 or 1.
 */
package com.garvarex.exchange.otc.activity

import android.os.Bundle
import android.widget.Button
import com.garvarex.exchange.R
import com.garvarex.exchange.ui.new_ui.AccountItemView
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import unnamed.OTCSettingClickListener

class OTCSettingActivity : NewBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otc_setting)

        findViewById<Button>(R.id.activity_otc_setting_out).setOnClickListener(OTCSettingClickListener(0, this))
        findViewById<AccountItemView>(R.id.activity_otc_setting_change_launch).setOnClickListener(OTCSettingClickListener(1,this))



    }

}
