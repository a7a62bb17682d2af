// Stand-in for com.gyf.immersionbar.BarParams (minified e.l.a.c): the settings callers write directly
// (d = status bar colour, t = fits system windows, F = keyboard handling on, G = keyboard soft-input mode).
package e.l.a;

import android.graphics.Color;
import android.view.WindowManager;

public class c {
    /** Status bar colour (ARGB); transparent by default, as in the library. */
    public int d = Color.TRANSPARENT;
    /** Whether the content is kept clear of the status bar (fitsSystemWindows). */
    public boolean t;
    /** Whether the bar resizes the content when the soft keyboard shows. */
    public boolean F;
    /** Soft-input mode used while F is on. */
    public int G = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
}
