/*
 * Stores the chosen symbol-and-unit value on the popup, with null turned into an empty string, and
 * shows the stored value in the coin selector when that selector exists.
 */
package app.exchange.screening.listener;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.view.PwdSettingView;
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

import org.jetbrains.annotations.Nullable;

import app.ui.callbacks.TextInputListener;

public final class SymbolUnitListener implements TextInputListener {

    public final ScreeningPopupWindowView view;

    public SymbolUnitListener(ScreeningPopupWindowView view) {
        this.view = view;
    }

    @Override
    public void onInput(@Nullable String index) {
        String index_ = index == null ? "" : index;
        view.setSymbolAndUnit(index_);
        PwdSettingView pwdSettingView = (PwdSettingView) view.findCachedView(R.id.pet_select_coin);
        // The selector text is read back from the popup rather than from index_, and a missing
        // selector is skipped.
        if (pwdSettingView != null) {
            pwdSettingView.setEditText(view.getSymbolAndUnit());
        }
    }
}
