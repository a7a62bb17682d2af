/*
 * Makes the clickedView of a ComVerifyView.ClickHandler clickable again when run. caseId 0 and 1
 * do the same thing, and any other value throws a NullPointerException.
 */
package unnamed;

import com.garvarex.exchange.new_version.view.ComVerifyView;

public final class ClickableResetRunnable implements Runnable {
    public final int caseId;
    public final Object target;

    @Override
    public final void run() {
        int i = this.caseId;
        if (i != 0) {
            if (i == 1) {
                ((ComVerifyView.ClickHandler) this.target).clickedView.setClickable(true);
                return;
            }
            throw null;
        }
        ((ComVerifyView.ClickHandler) this.target).clickedView.setClickable(true);
    }

    public ClickableResetRunnable(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }
}
