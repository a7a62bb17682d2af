/*
 * Switches the history-contract switch between its on and off background images, then records the
 * checked state on the screening popup.
 */
package app.exchange.screening.listener;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

import org.jetbrains.annotations.Nullable;

public final class ContractHistorySwitchListener implements CompoundButton.OnCheckedChangeListener{

    public final ScreeningPopupWindowView view;

    public ContractHistorySwitchListener(ScreeningPopupWindowView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(@Nullable CompoundButton buttonView, boolean isChecked) {
        // The switch is fetched from the popup's cached views rather than from buttonView, so
        // buttonView may be null. The lookup itself must succeed, because no null check follows.
        Switch switchView = (Switch) view.findCachedView(R.id.switch_visible_history_contract);
        if (isChecked) {
            switchView.setBackgroundResource(R.mipmap.bg_switch_on);
        } else {
            switchView.setBackgroundResource(R.mipmap.bg_switch_off);
        }
        view.setContractHistorySelectStatus(isChecked);
    }
}
