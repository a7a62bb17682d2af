/*
 * When run, makes a lazily loaded fragment visible by passing true to the fragment class's static
 * dispatchVisibility.
 */
package app.lazyload;

import com.garvarex.exchange.base.LazyLoadBaseFragment;

public class LazyLoadRunnable implements Runnable {

    /**
     * The fragment is fixed at construction, so every run dispatches to that same fragment.
     */
    public final LazyLoadBaseFragment fragment;

    public LazyLoadRunnable(LazyLoadBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LazyLoadBaseFragment.dispatchVisibility(fragment, true);
    }
}
