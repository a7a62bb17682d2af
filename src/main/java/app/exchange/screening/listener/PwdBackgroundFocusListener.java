/*
 * Switches a PwdSettingView's background between the focused rectangle drawable and the default
 * rectangle as focus arrives and leaves.
 */
package app.exchange.screening.listener;

import android.view.View;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.view.PwdSettingView;

/**
 * 背景焦点监听事件：设置背景->改变背景时，监听选中/未选中，改变
 */
public final class PwdBackgroundFocusListener implements View.OnFocusChangeListener {

    public final PwdSettingView view;

    public PwdBackgroundFocusListener(PwdSettingView view) {
        this.view = view;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The background is set on the PwdSettingView held here, not on v, the view whose focus
        // changed.
        view.setBackgroundResource(hasFocus ? R.drawable.contract_keybord_rectange :
                R.drawable.contract_keybord_defuat_rectange);
    }
}
