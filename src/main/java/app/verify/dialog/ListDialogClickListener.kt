/*
 * Stateless singleton that reacts to a single view id of its sheet.
 */
package app.verify.dialog

import android.view.View
import app.tdialog.DialogClickListener
import com.garvarex.exchange.R
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder

/**
 * Clicks of ExchangeDialogs.showListDialog's sheet: btnConfirm closes it (row taps are reported by NewDialogListBinder).
 */
object ListDialogClickListener : DialogClickListener {
    override fun onViewClick(viewHolder: BindViewHolder?, view: View?, tDialog: TDialog?) {
        // Any id but btnConfirm, a null view or a null dialog leaves the sheet open. The confirm
        // button reports nothing itself; it only closes the sheet.
        when (view?.id) {
            R.id.btnConfirm -> tDialog?.dismiss()
        }
    }
}
