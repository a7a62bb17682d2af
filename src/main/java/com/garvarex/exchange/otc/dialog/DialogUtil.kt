/*
 * One static helper builds a TListDialog from a filled TController builder, whose rows come from
 * BottomDialogAdapter and whose clicks go to DialogItemClickListener.
 */
package com.garvarex.exchange.otc.dialog

import android.content.Context
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import app.otc.dialog.DialogItemClickListener
import app.otc.dialog.PositionListener
import com.garvarex.exchange.R
import com.timmy.tdialog.base.BaseDialogFragment
import com.timmy.tdialog.base.TController
import com.timmy.tdialog.list.TListDialog

/**
 * Dialogs of the OTC screens: a bottom list of titles whose last row only closes the list.
 */
class DialogUtil {
    companion object {
        /**
         * Shows [titles] as a full-width list at the bottom of [context] (a FragmentActivity); a tap
         * on a row other than the last reports its position to [listener], and every tap closes
         * the list.
         */
        @JvmStatic
        fun showBottomDialog(context: Context, titles: MutableList<String>, listener: PositionListener) {
            val params = TController.b<TListDialog>().apply {
                // Any context that is not a FragmentActivity fails this cast with a
                // ClassCastException.
                a = (context as FragmentActivity).supportFragmentManager
                b = R.layout.dialog_bottom_list
                c = (BaseDialogFragment.l(context) * 1.0f).toInt()
                e = 0.8f
                f = Gravity.BOTTOM
                i = true
                // The same titles list goes to the adapter and to the click listener, so the rows
                // and the reported positions refer to one list.
                m = BottomDialogAdapter(titles, R.layout.item_bottom_dialog_text, titles)
                n = DialogItemClickListener<String>(titles, listener)
            }
            val dialog = TListDialog()
            params.a(dialog.d)
            dialog.m()
        }
    }
}
