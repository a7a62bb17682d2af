/*
 * Forwards text typed into the closing-income filter input to the ScreeningPopupWindowView,
 * turning a null input into an empty string so the view's setter always gets a non-null value.
 */
package app.exchange.screening.listener;

import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

import app.ui.callbacks.TextInputListener;

import org.jetbrains.annotations.Nullable;

/**
 * description： 平仓收益Callback
 */
public final class ClosingIncomeCallback implements TextInputListener {
    /**
     * The view that receives the entered text; it is set once in the constructor.
     */
    public final ScreeningPopupWindowView screeningView;

    public ClosingIncomeCallback(ScreeningPopupWindowView screeningView) {
        this.screeningView = screeningView;
    }

    @Override
    public void onInput(@Nullable String str) {
        ScreeningPopupWindowView screeningPopupWindowView = this.screeningView;
        if (str == null) {
            str = "";
        }
        screeningPopupWindowView.setClosingIncome(str);
    }
}
