/*
 * Maps six buttons of the screening popup to selections, chosen by the construction index. Indexes
 * 1 to 3 set the trading choice to 0, 1 and 2. Indexes 4, 5 and 0 set the price choice to 0, 1 and
 * 2. Any other index throws.
 */
package unnamed;

import android.view.View;

import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

public final class ScreeningFilterClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                ((ScreeningPopupWindowView) this.popupView).setSelectPrice(2);
                return;
            case 1:
                ((ScreeningPopupWindowView) this.popupView).setSelectTrading(0);
                return;
            case 2:
                ((ScreeningPopupWindowView) this.popupView).setSelectTrading(1);
                return;
            case 3:
                ((ScreeningPopupWindowView) this.popupView).setSelectTrading(2);
                return;
            case 4:
                ((ScreeningPopupWindowView) this.popupView).setSelectPrice(0);
                return;
            case 5:
                ((ScreeningPopupWindowView) this.popupView).setSelectPrice(1);
                return;
            default:
                throw null;
        }
    }

    // Selects the action run by onClick.
    public final int caseIndex;
    /**
     * Must be a ScreeningPopupWindowView, since every case casts it.
     */
    public final Object popupView;
    public ScreeningFilterClickListener(int i, Object obj) {
        this.caseIndex = i;
        this.popupView = obj;
    }
}
