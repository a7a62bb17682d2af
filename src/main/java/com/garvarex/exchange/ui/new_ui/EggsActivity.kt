package com.garvarex.exchange.ui.new_ui

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Switch
import app.util.MmkvStore

/**
 * Hidden developer page (opened from the about page's title): one switch for the test server
 * ("key_is_test_environment"), which ApiManager reads when it is next built, i.e. after a restart.
 */
class EggsActivity : NewBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val switch = Switch(this).apply {
            text = "Test environment"
            isChecked = MmkvStore.getBoolean2(KEY, false)
            setOnCheckedChangeListener { _, checked -> MmkvStore.putBoolean(KEY, checked) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(switch)
        })
    }

    companion object {
        private const val KEY = "key_is_test_environment"
    }
}
