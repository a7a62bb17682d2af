package app.exchange.core.ui.dialog

/** The deposit (margin) dialog's click listener, under the name the positions screen imports. */
typealias DepositDialogClickListener = app.verify.dialog.DepositConfirmListener
