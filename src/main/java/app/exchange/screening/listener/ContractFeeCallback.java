/*
 * Forwards text typed into the contract-fee filter input to the ScreeningPopupWindowView, turning
 * a null input into an empty string so the view's setter always gets a non-null value.
 */
package app.exchange.screening.listener;

import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

import app.ui.callbacks.TextInputListener;

import org.jetbrains.annotations.Nullable;

/**
 * description： 合约费用Callback
 */
public final class ContractFeeCallback implements TextInputListener {
    /**
     * The view that receives the entered text; it is set once in the constructor.
     */
    public final ScreeningPopupWindowView screeningView;

    public ContractFeeCallback(ScreeningPopupWindowView screeningView) {
        this.screeningView = screeningView;
    }

    @Override
    public void onInput(@Nullable String str) {
        ScreeningPopupWindowView screeningPopupWindowView = this.screeningView;
        if (str == null) {
            str = "";
        }
        screeningPopupWindowView.setContractFee(str);
    }
}
