// Stand-in for razerdp.util.animation.TranslationConfig (minified v2.b.e.c): v = FROM_TOP, w = TO_TOP.
package v2.b.e;

import android.view.animation.Animation;

import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;

public class c extends TranslationConfig implements a {
    /** Slides in from above its own top edge. */
    public static final c v = new c(true);
    /** Slides out above its own top edge. */
    public static final c w = new c(false);

    private c(boolean fromTop) {
        if (fromTop) {
            from(Direction.TOP);
        } else {
            to(Direction.TOP);
        }
    }

    @Override
    public Animation a(boolean isRevert) {
        return buildAnimation(isRevert);
    }
}
