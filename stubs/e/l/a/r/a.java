// Stand-in for com.gyf.immersionbar.components.ImmersionOwner (minified e.l.a.r.a): a = initImmersionBar,
// b = immersionBarEnabled, d = onVisible, e = onInvisible, g = onLazyBeforeView, h = onLazyAfterView.
package e.l.a.r;

public interface a {
    /** Sets the status bar up for this fragment. */
    void a();

    /** Whether a() is to be called when the fragment shows. */
    boolean b();

    /** The fragment became visible to the user. */
    void d();

    /** The fragment stopped being visible to the user. */
    void e();

    /** First time the fragment is visible, before its view exists. */
    void g();

    /** First time the fragment is visible with its view created. */
    void h();
}
