/*
 * PositionListener that ignores the chosen position, for dialog buttons needing no action.
 */
package com.garvarex.exchange.new_version.activity.asset

import app.otc.dialog.PositionListener

class NoOpIntListener : PositionListener {
    override fun onSelect(position: Int) {
        // do nothing
    }
}
