/*
 * Stateless singleton click handler for one dialog sheet.
 */
package app.verify.dialog

import android.view.View
import app.tdialog.DialogClickListener
import com.garvarex.exchange.R
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder

/**
 * Clicks of ExchangeDialogs.showAccountDialog's sheet: tvClose closes it (the code rows submit through their binder).
 */
object AccountDialogClickListener : DialogClickListener {
    override fun onViewClick(viewHolder: BindViewHolder?, view: View?, tDialog: TDialog?) {
        // Only tvClose reacts. A null view, any other id or a null dialog does nothing, so other
        // clicks leave the sheet open.
        when (view?.id) {
            R.id.tvClose -> tDialog?.dismiss()
        }
    }
}
