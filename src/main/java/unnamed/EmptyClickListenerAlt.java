/*
 * Click listener that does nothing: the shared ZERO and ONE instances return at once. An instance
 * built with any other index throws a NullPointerException when clicked.
 */
package unnamed;

import android.view.View;

public final class EmptyClickListenerAlt implements View.OnClickListener {
    public static final EmptyClickListenerAlt ONE;
    public static final EmptyClickListenerAlt ZERO;
    public final int caseIndex;
    static {
        ZERO = new EmptyClickListenerAlt(0);
        ONE = new EmptyClickListenerAlt(1);
    }

    public EmptyClickListenerAlt(int i) {
        this.caseIndex = i;
    }

    @Override
    public final void onClick(View view) {
        switch(this.caseIndex) {
            case 0: {
                return;
            }
            case 1: {
                return;
            }
        }
        throw null;
    }
}
