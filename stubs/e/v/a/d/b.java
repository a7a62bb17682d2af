// Stand-in for a page-indicator library's renderer (minified e.v.a.d.b): c draws the row of items for a pager
// position, asking the subclass to draw the current item (b), every other item (d) and the item being scrolled to (f).
package e.v.a.d;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.List;

import e.v.a.c.a;

public abstract class b {
    /** Colour of the current item. */
    public int selectedColor = Color.WHITE;
    /** Colour of the other items. */
    public int normalColor = 0x80FFFFFF;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Draws the current item. */
    public abstract void b(a itemInfo, Canvas canvas, Paint paint);

    /** Draws an item that is neither current nor being scrolled to. */
    public abstract void d(a itemInfo, Canvas canvas, Paint paint);

    /** Draws the item the pager is scrolling to, its colour blended by the scroll offset. */
    public abstract void f(a itemInfo, Canvas canvas, Paint paint);

    /**
     * Draws the items, shifted right by {@code startX}: {@code position} is the current page and
     * {@code positionOffset} (0..1) how far the pager has scrolled towards the next one.
     */
    public void c(List<a> items, float positionOffset, float startX, int position, Canvas canvas) {
        if (items == null || canvas == null) {
            return;
        }
        canvas.save();
        canvas.translate(startX, 0f);
        for (int i = 0; i < items.size(); i++) {
            a item = items.get(i);
            paint.setStyle(Paint.Style.FILL);
            if (i == position) {
                paint.setColor(blend(selectedColor, normalColor, positionOffset));
                b(item, canvas, paint);
            } else if (i == position + 1 && positionOffset > 0f) {
                paint.setColor(blend(normalColor, selectedColor, positionOffset));
                f(item, canvas, paint);
            } else {
                paint.setColor(normalColor);
                d(item, canvas, paint);
            }
        }
        canvas.restore();
    }

    private static int blend(int from, int to, float fraction) {
        float f = Math.max(0f, Math.min(1f, fraction));
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f);
        int bl = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f);
        return Color.argb(a, r, g, bl);
    }
}
