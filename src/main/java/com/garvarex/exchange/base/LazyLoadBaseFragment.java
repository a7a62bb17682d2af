package com.garvarex.exchange.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.lazyload.LazyLoadRunnable;

import java.util.List;

/**
 * Defers loading until first shown. Visibility depends on hidden state, the user visible hint,
 * resume state and a lazy parent's visibility.
 */
public abstract class LazyLoadBaseFragment extends BaseFragment {

    /**
     * Last accepted value from setLazyVisible; equal repeats are dropped.
     */
    public boolean isVisibleToUser = false;
    /**
     * Reset in onDestroyView, so a recreated view loads again.
     */
    public boolean needsInitialLoad = true;
    public boolean viewCreated = false;

    public void onLazyStateChanged(boolean firstVisible) {}

    public void onLazyLoad() { lazyLoad(); }

    /** First load of a lazily shown page; runs from onLazyLoad. */
    public void lazyLoad() {}

    /** Called when the fragment becomes visible to the user. */
    public void onLazyVisible() {}

    /** Called when the fragment becomes hidden. */
    public void onLazyUnload() {}

    /** Called on every change of visibility, after onLazyVisible / before onLazyUnload. */
    public void onFragmentVisibleChange(boolean isVisible) {}

    /**
     * The tab's status-bar set-up, run where BaseFragment sets up the bar; tabs extend it (after
     * super) with their own colours.
     */
    public void setupLayout() {
        super.a();
    }

    @Override
    public void a() {
        setupLayout();
    }

    /**
     * The host context and activity as fields, the property form Kotlin tabs read
     * (getHostContext()/getHostActivity() are BaseFragment's); set when the fragment attaches.
     */
    public android.content.Context hostContext;
    public android.app.Activity hostActivity;

    @Override
    public void onAttach(@NonNull android.content.Context context) {
        super.onAttach(context);
        hostContext = getHostContext();
        hostActivity = getHostActivity();
    }

    /** Whether the first load has run for the current view. */
    public boolean isDataLoaded() {
        return !needsInitialLoad;
    }

    // 在类中创建主线程 Handler
    public Handler mainHandler;

    /** Static entry point that propagates visibility to the given fragment's children. */
    public static void dispatchChildrenVisibility(LazyLoadBaseFragment fragment, boolean visible) {
        fragment.dispatchVisibilityToChildren(visible);
    }

    /** Name LazyLoadRunnable uses for dispatchChildrenVisibility (posted after a fragment shows). */
    public static void dispatchVisibility(LazyLoadBaseFragment fragment, boolean visible) {
        fragment.dispatchVisibilityToChildren(visible);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        // First point where the view exists; hint changes before this were ignored.
        if (!isHidden() && getUserVisibleHint()) {
            setLazyVisible(true);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        needsInitialLoad = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setLazyVisible(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only hides a fragment that is shown; onResume shows it again.
        if (isVisibleToUser && getUserVisibleHint()) {
            setLazyVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first load, showing starts from onActivityCreated, not from onResume.
        if (!needsInitialLoad
                && !isHidden()
                && !isVisibleToUser
                && getUserVisibleHint()) {
            setLazyVisible(true);
        }
    }

    /**
     * Internal: propagate visibility to children.
     */
    public final void dispatchVisibilityToChildren(boolean visible) {
        if (!isAdded()) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        if (fragments.isEmpty()) {
            return;
        }
        for (Fragment child : fragments) {
            if (!(child instanceof LazyLoadBaseFragment)) {
                continue;
            }
            // Hidden children and children with a false hint are skipped.
            if (child.isAdded() && !child.isHidden() && child.getUserVisibleHint()) {
                LazyLoadBaseFragment lazyChild = (LazyLoadBaseFragment) child;
                lazyChild.setLazyVisible(visible);
            }
        }
    }

    /**
     * Core visibility switch.
     */
    public final void setLazyVisible(boolean visible) {
        // do not become visible while a lazy parent fragment is not visible
        if (visible) {
            // A child of a lazy parent cannot be shown while that parent is hidden.
            Fragment parent = getParentFragment();
            boolean parentIsVisible = false;
            if (parent instanceof LazyLoadBaseFragment) {
                LazyLoadBaseFragment p = (LazyLoadBaseFragment) parent;
                parentIsVisible = p.isVisibleToUser;
            }
            if (parent instanceof LazyLoadBaseFragment && !parentIsVisible) {
                return;
            }
        }

        // Callbacks fire once per actual change.
        if (isVisibleToUser == visible) {
            return;
        }
        isVisibleToUser = visible;

        // Showing runs load, then state change, then visible, then a posted runnable. Hiding hides
        // children before onLazyUnload.
        if (visible) {
            // The flag is already true here, so a later show returns at the equality check.
            if (!isAdded()) {
                return;
            }
            // onLazyLoad and onLazyStateChanged(true) run once per view; later shows pass false.
            if (needsInitialLoad) {
                onLazyLoad();
                onLazyStateChanged(true);
                needsInitialLoad = false;
            } else {
                onLazyStateChanged(false);
            }
            onLazyVisible();
            onFragmentVisibleChange(true);
            // 确保 mainHandler 只初始化一次
            if (mainHandler == null) {
                // Created on first show and reused; the runnable runs after this call returns.
                mainHandler = new Handler(Looper.getMainLooper());
            }
            // 然后投递我们的 LazyLoadRunnable
            mainHandler.post(new LazyLoadRunnable(this));
        } else {
            // 当前 Fragment 隐藏时先隐藏所有子 Fragment
            dispatchVisibilityToChildren(false);
            onFragmentVisibleChange(false);
            // 退出可见态
            onLazyUnload();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Until the view exists only super stores the hint; onActivityCreated applies it.
        if (!viewCreated) {
            return;
        }
        if (isVisibleToUser && !this.isVisibleToUser) {
            setLazyVisible(true);
        } else if (!isVisibleToUser && this.isVisibleToUser) {
            setLazyVisible(false);
        }
    }
}
