/*
 * Click listener that does nothing: the shared ZERO and ONE instances return at once. An instance
 * built with any other index throws a NullPointerException when clicked.
 */
package unnamed;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener ONE;

    public static final EmptyClickListener ZERO;

    public final int caseIndex;

    static {
        ZERO = new EmptyClickListener(0);
        ONE = new EmptyClickListener(1);
    }

    public EmptyClickListener(int i) {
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
