/*
 * Maps nine click actions onto the contract filter setters of ScreeningPopupWindowView. Actions 8,
 * 0 and 1 set the trading choice to 0, 1 and 2; actions 2 to 4 set the price choice to 0 to 2;
 * actions 5 to 7 set the time choice to 0 to 2.
 */
package unnamed;

import android.view.View;

import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

public final class ScreeningPopupClickListener2 implements View.OnClickListener {
    public final int action;
    /**
     * Cast to ScreeningPopupWindowView on every click; nothing is checked at construction.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((ScreeningPopupWindowView) target).setContractSelectTrading(1);
                return;
            case 1:
                ((ScreeningPopupWindowView) target).setContractSelectTrading(2);
                return;
            case 2:
                ((ScreeningPopupWindowView) target).setContractSelectPrice(0);
                return;
            case 3:
                ((ScreeningPopupWindowView) target).setContractSelectPrice(1);
                return;
            case 4:
                ((ScreeningPopupWindowView) target).setContractSelectPrice(2);
                return;
            case 5:
                ((ScreeningPopupWindowView) target).setContractTime(0);
                return;
            case 6:
                ((ScreeningPopupWindowView) target).setContractTime(1);
                return;
            case 7:
                ((ScreeningPopupWindowView) target).setContractTime(2);
                return;
            case 8:
                ((ScreeningPopupWindowView) target).setContractSelectTrading(0);
                return;
            default:
                // Any action outside 0 to 8 throws a NullPointerException.
                throw null;
        }
    }

    public ScreeningPopupClickListener2(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
