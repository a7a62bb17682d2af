/*
 * Click listener whose two shared instances, kinds 0 and 1, ignore every click; any other kind
 * throws a NullPointerException when clicked.
 */
package unnamed;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener NO_OP_FIRST = new NoOpClickListener(0);
    public static final NoOpClickListener NO_OP_SECOND = new NoOpClickListener(1);
    /**
     * Only 0 and 1 are valid, and the constructor does not check this.
     */
    public final int kind;

    public NoOpClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
            case 1:
                return;
            default:
                throw null;
        }
    }
}
