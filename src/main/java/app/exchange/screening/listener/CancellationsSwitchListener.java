/*
 * Reacts when the cancellations switch is toggled. It swaps the switch background between the on
 * and off images, then records the checked state on the screening popup.
 */
package app.exchange.screening.listener;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

/**
 * 显示隐藏已取消的仓位
 */
public final class CancellationsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final ScreeningPopupWindowView view;

    public CancellationsSwitchListener(ScreeningPopupWindowView view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch comes from the popup's cached views, not from buttonView. The lookup must
        // succeed because its result is used without a null check.
        Switch switchView = (Switch) view.findCachedView(R.id.switch_visible_cancellations);
        if (isChecked) {
            switchView.setBackgroundResource(R.mipmap.bg_switch_on);
        } else {
            switchView.setBackgroundResource(R.mipmap.bg_switch_off);
        }
        view.setCommissiondCheckedStatus(isChecked);
    }
}
