// Stand-in for com.gyf.immersionbar.components.ImmersionProxy (minified e.l.a.r.b): routes a fragment's lifecycle
// to its ImmersionOwner (a = onActivityCreated, b = onConfigurationChanged, c = onCreate, d = setUserVisibleHint;
// fields a = the fragment, b = the owner; the fragment calls b.d()/b.e() itself on resume/pause).
package e.l.a.r;

import androidx.fragment.app.Fragment;

public class b {
    public Fragment a;
    public a b;

    private boolean activityCreated;
    private boolean lazyBeforeView;
    private boolean lazyAfterView;

    public b(Fragment fragment) {
        if (!(fragment instanceof a)) {
            throw new IllegalArgumentException("The fragment must implement ImmersionOwner");
        }
        this.a = fragment;
        this.b = (a) fragment;
    }

    /** onActivityCreated: set the bar up and run the after-view lazy hook once, while visible. */
    public void a() {
        activityCreated = true;
        if (a != null && a.getUserVisibleHint()) {
            if (b.b()) {
                b.a();
            }
            if (!lazyAfterView) {
                lazyAfterView = true;
                b.h();
            }
        }
    }

    /** onConfigurationChanged: set the bar up again while visible. */
    public void b() {
        if (a != null && a.getUserVisibleHint()) {
            if (b.b()) {
                b.a();
            }
            b.d();
        }
    }

    /** onCreate: run the before-view lazy hook once, while visible. */
    public void c() {
        if (a != null && a.getUserVisibleHint() && !lazyBeforeView) {
            lazyBeforeView = true;
            b.g();
        }
    }

    /** setUserVisibleHint: a fragment shown in a pager gets its bar and hooks when it becomes visible. */
    public void d() {
        if (a == null) {
            return;
        }
        if (a.getUserVisibleHint()) {
            if (!lazyBeforeView) {
                lazyBeforeView = true;
                b.g();
            }
            if (activityCreated) {
                if (b.b()) {
                    b.a();
                }
                if (!lazyAfterView) {
                    lazyAfterView = true;
                    b.h();
                }
                b.d();
            }
        } else if (activityCreated) {
            b.e();
        }
    }
}
