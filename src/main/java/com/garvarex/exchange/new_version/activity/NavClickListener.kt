/*
 * Click handler for the open-orders screen: kind 0 closes it and kind 1 opens order history, other
 * kinds do nothing, and the host must be a CurrentEntrustActivity.
 */
package com.garvarex.exchange.new_version.activity

import android.content.Intent
import android.view.View

class NavClickListener(private val kind: Int, private val host: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (host as CurrentEntrustActivity).finish()
            1 -> {
                val activity = (host as CurrentEntrustActivity).context
                activity.startActivity(Intent(activity, HistoryEntrustActivity::class.java))
            }
        }
    }
}
