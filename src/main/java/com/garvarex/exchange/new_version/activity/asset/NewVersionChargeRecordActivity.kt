/*
 * Activity that extends NewBaseActivity and declares nothing of its own.
 */
package com.garvarex.exchange.new_version.activity.asset

import com.garvarex.exchange.ui.new_ui.NewBaseActivity

class NewVersionChargeRecordActivity: NewBaseActivity() {
}
