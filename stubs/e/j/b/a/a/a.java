// Stand-in for MPAndroidChart's ChartAnimator (minified e.j.b.a.a.a): c = x phase, b = y phase, 0..1, animated by animateXY.
package e.j.b.a.a;

import android.animation.ValueAnimator;
import android.view.View;

public class a {
    /** Y phase. */
    public float b = 1f;
    /** X phase. */
    public float c = 1f;

    public void animateXY(int durationX, int durationY, View target) {
        ValueAnimator x = ValueAnimator.ofFloat(0f, 1f).setDuration(Math.max(0, durationX));
        x.addUpdateListener(an -> { c = (float) an.getAnimatedValue(); target.postInvalidate(); });
        ValueAnimator y = ValueAnimator.ofFloat(0f, 1f).setDuration(Math.max(0, durationY));
        y.addUpdateListener(an -> { b = (float) an.getAnimatedValue(); target.postInvalidate(); });
        x.start();
        y.start();
    }
}
