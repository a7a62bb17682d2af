/*
 * Forwards a click to ScreeningPopupWindowView.setSelectWithDraw, passing the index fixed at
 * construction, which must be 0, 1 or 2.
 */
package unnamed;

import android.view.View;

import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

public final class ScreeningClickListener2 implements View.OnClickListener {
    public final int index;
    public final Object popupView;

    public ScreeningClickListener2(int index, Object popupView) {
        this.index = index;
        this.popupView = popupView;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        if (index == 0) {
            ((ScreeningPopupWindowView) popupView).setSelectWithDraw(0);
        } else if (index == 1) {
            ((ScreeningPopupWindowView) popupView).setSelectWithDraw(1);
        } else if (index == 2) {
            ((ScreeningPopupWindowView) popupView).setSelectWithDraw(2);
        } else {
            // Any other index throws a NullPointerException, and a popup that is not a
            // ScreeningPopupWindowView fails the cast.
            throw null;
        }

    }
}
