/*
 * No-op confirm action for the order-submit error dialog.
 */
package app.otc.trading;

import app.verify.dialog.ExchangeDialogs;

public final class SubmitErrorDialogCallback implements ExchangeDialogs.OnConfirmListener {
    public SubmitErrorDialogCallback() {
    }

    @Override
    public void onConfirm() {
    }
}
