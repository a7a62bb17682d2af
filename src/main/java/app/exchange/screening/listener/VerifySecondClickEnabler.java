package app.exchange.screening.listener;

import com.garvarex.exchange.new_version.view.ComVerifyView;

public final class VerifySecondClickEnabler implements Runnable {
    public final ComVerifyView.ClickCallback target;

    public VerifySecondClickEnabler(ComVerifyView.ClickCallback target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // Re-enables clicks on the send button. This touches a view, so run it on the UI thread.
        target.view.setClickable(true);
    }
}
