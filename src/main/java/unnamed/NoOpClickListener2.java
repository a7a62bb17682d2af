/*
 * Click listener that does nothing for actions 0, 1 and 2, offered as three shared instances; one
 * constructed with any other code makes onClick throw a NullPointerException.
 */
package unnamed;

import android.view.View;

public final class NoOpClickListener2 implements View.OnClickListener {
    /**
     * Holds no state beyond the final action, so each instance can be reused by any number of
     * views.
     */
    public static final NoOpClickListener2 ZERO_ACTION = new NoOpClickListener2(0);
    public static final NoOpClickListener2 ONE_ACTION = new NoOpClickListener2(1);
    public static final NoOpClickListener2 TWO_ACTION = new NoOpClickListener2(2);
    public final int action;

    @Override
    public final void onClick(View view) {
        int i = action;
        if (i != 0) {
            if (i == 1) {
                return;
            }
            if (i != 2) {
                throw null;
            }
            return;
        }
    }

    public NoOpClickListener2(int i) {
        this.action = i;
    }
}
