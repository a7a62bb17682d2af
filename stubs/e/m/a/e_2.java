// Stand-in for TitleBar's listener interface (minified e.m.a.e_2): b = left click, a = title click, c = right click.
package e.m.a;

import com.hjq.bar.TitleBar;

public interface e_2 {
    /** Title clicked. */
    default void a(TitleBar titleBar) {
        d.b(this, titleBar);
    }

    /** Left part clicked. */
    void b(TitleBar titleBar);

    /** Right part clicked. */
    default void c(TitleBar titleBar) {
        d.a(this, titleBar);
    }
}
