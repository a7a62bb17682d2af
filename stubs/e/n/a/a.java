// Stand-in for an unnamed minified day/night theme switcher e.n.a.a, read from its caller: a(Activity) = night theme, b(Activity) = day theme.
package e.n.a;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;

public final class a {
    private a() {
    }

    public static void a(Activity activity) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    public static void b(Activity activity) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
