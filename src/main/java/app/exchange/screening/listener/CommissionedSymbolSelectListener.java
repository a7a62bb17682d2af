/*
 * Handles a tap on the image of the commissioned symbol selector. The tap flips the popup's flag
 * for the open symbol list, then redraws the coin list in the title layout using the new flag. The
 * text callback returns its input unchanged.
 */
package app.exchange.screening.listener;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.view.PwdSettingView;
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;
import com.garvarex.exchange.widget.LineAdapter4FundsLayout;

import java.util.ArrayList;

public final class CommissionedSymbolSelectListener implements PwdSettingView.OnTextListener {

    public final ScreeningPopupWindowView view;

    public CommissionedSymbolSelectListener(ScreeningPopupWindowView view) {
        this.view = view;
    }

    @Override
    public void onImageClick() {
        // The flag is toggled first, so that updateCoinList below receives the new state and not
        // the old one.
        view.setCommissiondSelectSymbolStatus(!view.getCommissiondSelectSymbolStatus());
        LineAdapter4FundsLayout layout = ((LineAdapter4FundsLayout) view.findCachedView(R.id.ll_total_title));
        if (layout != null) {
            ArrayList<String> list = view.getCoinList();
            // A null coin list is replaced by an empty one, so the layout is still redrawn with
            // the current flag.
            if (list == null) {
                list = new ArrayList<>();
            }
            layout.updateCoinList(list, view.getCommissiondSelectSymbolStatus());
        }

    }

    @Override
    public void onValueChanged(int i) {
    }

    @Override
    public @org.jetbrains.annotations.NotNull String onTextChanged(@org.jetbrains.annotations.NotNull String text) {
        return text;
    }
}
