/*
 * Passes each text input to the screening popup view as its mail type, and sends an empty string
 * instead when the input is null.
 */
package app.exchange.screening.listener;

import app.ui.callbacks.TextInputListener;

import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

import org.jetbrains.annotations.Nullable;

public final class MailTypeBinder implements TextInputListener {
    public final ScreeningPopupWindowView view;

    public MailTypeBinder(ScreeningPopupWindowView view) {
        this.view = view;
    }

    @Override
    public void onInput(@Nullable String it) {
        view.setMailType(it == null ? "" : it);
    }
}
