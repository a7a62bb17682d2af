/*
 * Copies one of two strings held by the detail activity to the clipboard on a long press, then
 * shows a snackbar; the index given at construction picks which string, and any other index
 * throws.
 */
package com.garvarex.exchange.new_version.activity

import android.view.View
import app.leverage.SnackbarHelper
import app.helper.text.clipboard.ClipboardUtil

import com.garvarex.exchange.R
class CopyOnLongClickListener(private val index: Int, private val activity: WithdrawDepositRecordDetailActivity) :
    View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // 0 copies the txid, 1 the destination address
        val txt: String = when (index) {
            0 -> activity.txid
            1 -> activity.addressTo
            else -> throw NullPointerException()
        }
        // The text is read from the activity at press time, so it matches the latest bindRecord
        // and is empty before any record is bound.
        ClipboardUtil.copy(txt)
        SnackbarHelper.instance.showSnackbar(activity.window?.decorView, activity.getString(R.string.copied_to_clipboard), true)
        // Returning true marks the long press as consumed.
        return true
    }

}
