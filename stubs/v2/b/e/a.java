// Stand-in for razerdp.util.animation.BaseAnimationConfig as the app uses it (minified v2.b.e.a): a = buildAnimation.
package v2.b.e;

import android.view.animation.Animation;

public interface a {
    /** Builds the configured animation; {@code isRevert} asks for it played backwards where the config supports it. */
    Animation a(boolean isRevert);
}
