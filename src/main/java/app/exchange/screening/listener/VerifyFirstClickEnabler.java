package app.exchange.screening.listener;

import com.garvarex.exchange.new_version.view.ComVerifyView;

public final class VerifyFirstClickEnabler implements Runnable {
    public final ComVerifyView.ClickHandler target;

    public VerifyFirstClickEnabler(ComVerifyView.ClickHandler target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // Re-enables clicks on the send button. This touches a view, so run it on the UI thread.
        target.clickedView.setClickable(true);
    }
}
