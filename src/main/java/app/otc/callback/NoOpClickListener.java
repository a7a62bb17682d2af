/*
 * Shared stateless click listener that ignores taps, reused through its single INSTANCE.
 */
package app.otc.callback;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
