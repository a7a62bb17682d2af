/*
 * Handles four clicks in the screening popup, chosen by the construction index. Index 0 flips the
 * order coin status, then updates the fiat icon and the trading-type title to match. Indexes 1 to
 * 3 select OTC option 0, 1 or 2 with trade type empty, "buy" or "sell". Any other index throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;
import com.garvarex.exchange.widget.LineAdapter4FundsLayout;

public final class ScreeningPopupClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (this.caseIndex)
        {
            case 0:
                ScreeningPopupWindowView popup = (ScreeningPopupWindowView) this.popupView;
                // The status is toggled first, so the icon and title below read the new value. For
                // example, false becomes true, the icon is set for true and the title receives
                // false.
                popup.setOrderSelectCoinStatus(!popup.getOrderSelectCoinStatus());
                ScreeningPopupWindowView iconPopup = (ScreeningPopupWindowView) this.popupView;
                ImageView changeFiatIcon = (ImageView) iconPopup.findCachedViewById(R.id.iv_order_change_fiat);
                iconPopup.setIconState(changeFiatIcon,
                        ((ScreeningPopupWindowView) this.popupView).getOrderSelectCoinStatus());
                LineAdapter4FundsLayout titleLayout = (LineAdapter4FundsLayout) ((ScreeningPopupWindowView) this.popupView).findCachedViewById(R.id.ll_order_trading_type_title);
                // The title layout may be missing from the cached views; in that case only the
                // title update is skipped.
                if (titleLayout != null)
                {
                    titleLayout.updateContent(((ScreeningPopupWindowView) this.popupView).getOtcByStatusContent(),
                            !((ScreeningPopupWindowView) this.popupView).getOrderSelectCoinStatus());
                }
                return;
            // Each OTC option is paired with one trade type: empty for 0, "buy" for 1 and "sell"
            // for 2.
            case 1:
                ((ScreeningPopupWindowView) this.popupView).setTradeType("");
                ((ScreeningPopupWindowView) this.popupView).setSelectForOTC(0);
                return;
            case 2:
                ((ScreeningPopupWindowView) this.popupView).setSelectForOTC(1);
                ((ScreeningPopupWindowView) this.popupView).setTradeType("buy");
                return;
            case 3:
                ((ScreeningPopupWindowView) this.popupView).setSelectForOTC(2);
                ((ScreeningPopupWindowView) this.popupView).setTradeType("sell");
                return;
            default:
                throw null;
        }
    }

    // Selects the action run by onClick.
    public final int caseIndex;
    public final Object popupView;

    public ScreeningPopupClickListener(int i, Object obj) {
        this.caseIndex = i;
        this.popupView = obj;
    }
}
