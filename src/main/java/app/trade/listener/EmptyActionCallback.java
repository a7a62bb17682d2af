/*
 * Dialog confirm listener whose onConfirm does nothing, for dialogs whose confirm button needs no
 * follow-up action.
 */
package app.trade.listener;

import app.verify.dialog.ExchangeDialogs;

public final class EmptyActionCallback implements ExchangeDialogs.OnConfirmListener {
    @Override
    public void onConfirm() {
    }
}
