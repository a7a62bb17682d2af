/*
 * Confirm listener with an empty onConfirm, so confirming triggers nothing through it.
 */
package app.trade.listener;

import app.verify.dialog.ExchangeDialogs;

public final class IdlePickerCallback implements ExchangeDialogs.OnConfirmListener {
    @Override
    public void onConfirm() {
    }
}
