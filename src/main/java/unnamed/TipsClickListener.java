/*
 * Forwards a click to the OnTipsListener of the ComTitleValueView it holds, doing nothing when no
 * listener is set.
 */
package unnamed;

import android.view.View;

import com.garvarex.exchange.treaty.ComTitleValueView;

public final class TipsClickListener implements View.OnClickListener {
    public final int action;
    public final Object view;

    @Override
    public void onClick(View view2) {
        int i = this.action;
        // Actions 0 and 1 behave the same; any other value throws a NullPointerException.
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            // The listener is fetched on every click, so one set after this listener was built is
            // still used.
            ComTitleValueView.OnTipsListener onTipsListener = ((ComTitleValueView) this.view).getOnTipsListener();
            if (onTipsListener != null) {
                onTipsListener.onTipsClick();
            }
        } else {
            ComTitleValueView.OnTipsListener onTipsListener2 = ((ComTitleValueView) this.view).getOnTipsListener();
            if (onTipsListener2 != null) {
                onTipsListener2.onTipsClick();
            }
        }
    }

    public TipsClickListener(int i, Object obj) {
        this.action = i;
        this.view = obj;
    }
}
