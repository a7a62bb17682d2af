/*
 * Opens or closes the order coin selector when its image is tapped. The popup's order-select flag
 * is flipped, and the new value decides what happens next: either the coin list layout is shown
 * with an up arrow, or it is hidden with a down arrow. The text callback returns its input
 * unchanged.
 */
package app.exchange.screening.listener;

import android.view.View;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.view.PwdSettingView;
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;
import com.garvarex.exchange.widget.LineAdapter4FundsLayout;

import org.jetbrains.annotations.NotNull;

public final class OrderSelectListener implements PwdSettingView.OnTextListener {
    public final ScreeningPopupWindowView view;

    public OrderSelectListener(ScreeningPopupWindowView view) {
        this.view = view;
    }

    @Override
    public void onImageClick() {
        view.setOrderSelectStatus(!view.getOrderSelectStatus());
        // The flag is read after it is flipped, so true here means the list has just been opened.
        if (view.getOrderSelectStatus()) {
            ((LineAdapter4FundsLayout) view.findCachedView(R.id.ll_order_total_title))
                    .setVisibility(View.VISIBLE);
            ((PwdSettingView) view.findCachedView(R.id.pet_order_select_coin)).setImageView(R.mipmap.ic_arrow_up_small);
        } else {
            ((PwdSettingView) view.findCachedView(R.id.pet_order_select_coin)).setImageView(R.mipmap.ic_arrow_down_small);
            ((LineAdapter4FundsLayout) view.findCachedView(R.id.ll_order_total_title))
                    .setVisibility(View.GONE);
        }
    }

    @Override
    public void onValueChanged(int i) {
    }

    @Override
    public @NotNull String onTextChanged(@org.jetbrains.annotations.NotNull String text) {
        return text;
    }
}
