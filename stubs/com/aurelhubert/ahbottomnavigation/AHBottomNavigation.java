// Stand-in for com.aurelhubert.ahbottomnavigation.AHBottomNavigation (the served 2.2.0 is built on android.support):
// a bottom bar of tabs with icons and titles, a current tab and a tab-selected listener. Minified members as the
// app calls them: h = items, g = resources, J/K = active/inactive title size (px), c() = createItems,
// e(int, boolean) = setCurrentItem.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import java.util.ArrayList;

import e.f.a.d;

public class AHBottomNavigation extends FrameLayout {

    /** When the tab titles show. */
    public enum TitleState {
        SHOW_WHEN_ACTIVE, ALWAYS_SHOW, ALWAYS_HIDE
    }

    /** Told of each tab tap; returning false keeps the current tab. */
    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private static final String TAG = "AHBottomNavigation";

    /** The tabs, in order. */
    public final ArrayList<d> h = new ArrayList<>();
    public final Resources g;
    /** Title text size of the current tab, in pixels. */
    public float J;
    /** Title text size of the other tabs, in pixels. */
    public float K;

    private final LinearLayout row;
    private final ArrayList<LinearLayout> tabViews = new ArrayList<>();
    private OnTabSelectedListener tabSelectedListener;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private int currentItem = 0;
    private int accentColor = Color.parseColor("#3F51B5");
    private int inactiveColor = Color.parseColor("#747474");
    private int disableColor = Color.parseColor("#3A000000");
    private boolean forceTint = true;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        g = context.getResources();
        J = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, g.getDisplayMetrics());
        K = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, g.getDisplayMetrics());
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Builds a view for each item, replacing the ones there. */
    public void c() {
        row.removeAllViews();
        tabViews.clear();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, g.getDisplayMetrics());
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, g.getDisplayMetrics());
        // A tab is built for any number of items with no warning, while the library logs a warning
        // for fewer than three or more than five items.
        for (int i = 0; i < h.size(); i++) {
            d item = h.get(i);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setText(item.getTitle(getContext()));
            tab.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int position = i;
            tab.setOnClickListener(v -> updateItems(position, true));
            row.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            tabViews.add(tab);
        }
        refreshTabs();
    }

    /** Selects a tab; with {@code useCallback} the listener is asked first and may refuse. */
    public void e(int itemIndex, boolean useCallback) {
        if (itemIndex >= h.size()) {
            Log.w(TAG, "The position is out of bounds of the items (" + h.size() + " elements)");
            return;
        }
        updateItems(itemIndex, useCallback);
    }

    private void updateItems(int itemIndex, boolean useCallback) {
        if (currentItem == itemIndex) {
            if (tabSelectedListener != null && useCallback) {
                tabSelectedListener.onTabSelected(itemIndex, true);
            }
            return;
        }
        if (tabSelectedListener != null && useCallback
                && !tabSelectedListener.onTabSelected(itemIndex, false)) {
            return;
        }
        currentItem = itemIndex;
        // Colors and title sizes switch at once, while the library's bar animates the change.
        refreshTabs();
    }

    private void refreshTabs() {
        for (int i = 0; i < tabViews.size(); i++) {
            LinearLayout tab = tabViews.get(i);
            boolean selected = i == currentItem;
            int color = !isEnabled() ? disableColor : selected ? accentColor : inactiveColor;
            tab.setSelected(selected);
            ImageView icon = (ImageView) tab.getChildAt(0);
            Drawable drawable = h.get(i).getDrawable(getContext());
            if (drawable != null && forceTint) {
                drawable = DrawableCompat.wrap(drawable.mutate());
                DrawableCompat.setTintList(drawable, ColorStateList.valueOf(color));
            }
            icon.setImageDrawable(drawable);
            TextView title = (TextView) tab.getChildAt(1);
            title.setTextColor(color);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? J : K);
            // Under SHOW_WHEN_ACTIVE the inactive titles hide whatever the tab count, while the
            // library shows every title when there are exactly three tabs unless the state is
            // ALWAYS_HIDE.
            boolean showTitle = titleState == TitleState.ALWAYS_SHOW
                    || (titleState == TitleState.SHOW_WHEN_ACTIVE && selected);
            title.setVisibility(showTitle ? VISIBLE : GONE);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public void setForceTint(boolean forceTint) {
        this.forceTint = forceTint;
        refreshTabs();
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        refreshTabs();
    }

    public void setDefaultBackgroundResource(int backgroundRes) {
        setBackgroundResource(backgroundRes);
    }

    public void setItemDisableColor(int color) {
        this.disableColor = color;
        refreshTabs();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }
}
