/*
 * Implements OnConfirmListener with an empty onConfirm, so confirming does nothing through it.
 */
package app.trade.listener;

import app.verify.dialog.ExchangeDialogs;

public final class NullPickerCallback implements ExchangeDialogs.OnConfirmListener {
    @Override
    public void onConfirm() {
    }
}
