/*
 * Shared click listener whose onClick ignores the click, so a view holding it consumes taps
 * without acting.
 */
package com.garvarex.exchange.new_version.activity.asset

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
