/*
 * Tapping the selector's image switches the retained layout between visible and gone. The text
 * callback just returns its input.
 */
package app.exchange.screening.listener;

import android.view.View;
import android.widget.LinearLayout;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.view.PwdSettingView;
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

/**
 * 切换保留布局的显示隐藏
 */
public final class SustainableLayoutToggleListener implements PwdSettingView.OnTextListener {

    public final ScreeningPopupWindowView view;

    public SustainableLayoutToggleListener(ScreeningPopupWindowView view) {
        this.view = view;
    }

    @Override
    public void onImageClick() {
        LinearLayout linearLayout = (LinearLayout) view.findCachedView(R.id.ll_sustainable_layout);
        // Only VISIBLE counts as shown, so a layout that is INVISIBLE or GONE becomes VISIBLE on
        // the tap. The layout must be found, because no null check is made.
        if (linearLayout.getVisibility() == View.VISIBLE) {
            LinearLayout linear = (LinearLayout) view.findCachedView(R.id.ll_sustainable_layout);
            linear.setVisibility(View.GONE);
        } else {
            LinearLayout linear = (LinearLayout) view.findCachedView(R.id.ll_sustainable_layout);
            linear.setVisibility(View.VISIBLE);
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
