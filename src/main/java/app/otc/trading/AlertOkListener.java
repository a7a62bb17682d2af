package app.otc.trading;

import app.verify.dialog.ExchangeDialogs;

/**
 * Shared confirm handler for the error dialog; it holds no state.
 */
public final class AlertOkListener implements ExchangeDialogs.OnConfirmListener {
   @Override
   public void onConfirm() {
      // nothing to do once the alert is acknowledged
   }
}
