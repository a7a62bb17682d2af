// Stand-in for com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem (minified e.f.a.d): a tab's title and icon.
package e.f.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class d {
    private final String title;
    private final int drawableRes;

    public d(String title, int drawableRes) {
        this.title = title;
        this.drawableRes = drawableRes;
    }

    public String getTitle(Context context) {
        return title;
    }

    public Drawable getDrawable(Context context) {
        return drawableRes == 0 ? null : ContextCompat.getDrawable(context, drawableRes);
    }
}
