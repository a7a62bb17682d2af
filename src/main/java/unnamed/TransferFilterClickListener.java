/*
 * Click listener that sets the transfer selection on a ScreeningPopupWindowView to its own kind,
 * so kinds 0, 1 and 2 call setSelectTransfer with 0, 1 and 2.
 */
package unnamed;

import android.view.View;

import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

public final class TransferFilterClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Must be a ScreeningPopupWindowView; any other object fails the cast on click.
     */
    public final Object target;

    public TransferFilterClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ((ScreeningPopupWindowView) this.target).setSelectTransfer(0);
                return;
            case 1:
                ((ScreeningPopupWindowView) this.target).setSelectTransfer(1);
                return;
            case 2:
                ((ScreeningPopupWindowView) this.target).setSelectTransfer(2);
                return;
            default:
                // Any kind outside 0 to 2 throws a NullPointerException instead of selecting
                // anything.
                throw null;
        }
    }
}
