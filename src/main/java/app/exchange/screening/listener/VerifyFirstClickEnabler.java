package app.exchange.screening.listener;

import com.garvarex.exchange.new_version.view.ComVerifyView$e;

public final class VerifyFirstClickEnabler implements Runnable {
    public final ComVerifyView$e target;

    public VerifyFirstClickEnabler(ComVerifyView$e target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // Re-enables clicks on val$d. This touches a view, so run it on the UI thread.
        target.val$d.setClickable(true);
    }
}
