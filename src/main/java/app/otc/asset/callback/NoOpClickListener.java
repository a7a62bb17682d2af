/*
 * A shared listener whose onClick does nothing; setting it takes a view's clicks without any
 * action.
 */
package app.otc.asset.callback;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }

}
