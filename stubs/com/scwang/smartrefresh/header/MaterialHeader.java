// Stand-in for SmartRefreshLayout 1.x's MaterialHeader: the header view shown while pulling/refreshing (a spinner).
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialHeader extends FrameLayout {
    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = Math.round(36 * getResources().getDisplayMetrics().density);
        // A plain spinner; the real MaterialHeader implements RefreshHeader and draws its own
        // animated circle.
        addView(new ProgressBar(context), new LayoutParams(size, size, Gravity.CENTER));
    }
}
