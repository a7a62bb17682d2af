/*
 * Scrolls the rv_area list to the first displayed country whose sticky item passes the r2.n.h.e
 * check against the letter touched on the side bar.
 */
package app.exchange.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.ui.activity.SelectAreaActivity;
import com.garvarex.exchange.widget.MySideBar;

public final class AreaSideBarListener implements MySideBar.OnTouchingLetterChangedListener {
    public final SelectAreaActivity activity;

    public AreaSideBarListener(SelectAreaActivity selectAreaActivity) {
        this.activity = selectAreaActivity;
    }

    @Override
    public final void onTouchingLetterChanged(String str) {
        // The scan starts one before the end of topCountries: with 3 top entries it begins at
        // index 2 of displayCountries.
        int size = this.activity.topCountries.size() - 1;
        int size2 = this.activity.displayCountries.size();
        for (; size < size2; size++) {
            if (r2.n.h.e(this.activity.displayCountries.get(size).getStickItem(), str, true)) {
                ((RecyclerView) this.activity.findCachedView(R.id.rv_area)).scrollToPosition(size);
                // Stops at the first hit; if no entry passes, the list does not move.
                break;
            }
        }
    }
}
