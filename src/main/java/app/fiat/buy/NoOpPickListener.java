/*
 * Takes an index choice from a dialog and does nothing with it.
 */
package app.fiat.buy;

import app.verify.dialog.ExchangeDialogs;

public final class NoOpPickListener implements ExchangeDialogs.OnIndexSelectListener {

    @Override
    public void onIndexSelected(int i) {
    }
}
