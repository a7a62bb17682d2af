/*
 * Handles letters touched on the coin picker's side bar, which SelectCoinCallback attaches only
 * when searchResults is sorted by name.
 */
package app.click;

import androidx.recyclerview.widget.RecyclerView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.SelectCoinActivity;
import com.garvarex.exchange.widget.MySideBar;

public final class SideBarLetterListener implements MySideBar.OnTouchingLetterChangedListener {

    public SideBarLetterListener(SelectCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTouchingLetterChanged(String letter) {
        // The size is read once, so the scan covers searchResults as it stands when the letter is
        // touched.
        int size = this.activity.searchResults.size();

        // Scroll to the first coin whose index letter matches
        for (int i = 0; i < size; ++i) {
            // Each row's getStickItem is tested against the letter with r2.n.h.e. Only the first
            // match scrolls. No match, or a missing rv_coin view, leaves the list where it is.
            if (r2.n.h.e(this.activity.searchResults.get(i).getStickItem(), letter, true)) {
                RecyclerView coinList = (RecyclerView) this.activity.findCachedView(R.id.rv_coin);
                if (coinList != null) {
                    coinList.scrollToPosition(i);
                }
                break;
            }
        }

    }

    public final SelectCoinActivity activity;
}
