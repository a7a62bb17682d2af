package app.exchange.screening.listener;

import com.garvarex.exchange.new_version.view.ComVerifyView$g;

public final class VerifySecondClickEnabler implements Runnable {
    public final ComVerifyView$g target;

    public VerifySecondClickEnabler(ComVerifyView$g target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // Re-enables clicks on val$d. This touches a view, so run it on the UI thread.
        target.val$d.setClickable(true);
    }
}
