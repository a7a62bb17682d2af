// Stand-in for MPAndroidChart's Utils (minified e.j.b.a.l.j): d = dp to px, c = text width, a = text height.
package e.j.b.a.l;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

public final class j {
    private j() {
    }

    public static float d(float dp) {
        // System display metrics are used here; MPAndroidChart reads the metrics set by
        // Utils.init.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int c(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    public static int a(Paint paint, String text) {
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        return r.height();
    }
}
