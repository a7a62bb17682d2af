/*
 * Runnable that makes the view held by a ComVerifyView.ClickCallback clickable again. Indexes 0
 * and 1 do the same thing, and any other index throws a NullPointerException.
 */
package unnamed;

import com.garvarex.exchange.new_version.view.ComVerifyView;

public final class ClickableEnableRunnable implements Runnable {
    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                ((ComVerifyView.ClickCallback)this.target).view.setClickable(true);
                return;
            case 1:
                ((ComVerifyView.ClickCallback)this.target).view.setClickable(true);
                return;
            default:
                throw null;
        }
    }

    public final int caseIndex;
    public final Object target;
    /**
     * For index 0 or 1, obj must be a ComVerifyView.ClickCallback, or run fails with a
     * ClassCastException.
     */
    public ClickableEnableRunnable(int i, Object obj) {
        this.caseIndex = i;
        this.target = obj;
    }
}
