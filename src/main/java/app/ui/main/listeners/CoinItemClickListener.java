/*
 * Returns the tapped coin to the screen that started CoinActivity: it packs the coin name and the
 * row position into a result Intent, sets RESULT_OK (-1) and finishes the activity.
 */
package app.ui.main.listeners;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.ui.new_ui.main.CoinActivity;

public final class CoinItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final CoinActivity activity;

    public CoinItemClickListener(CoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position) {
        Intent intent = new Intent();

        if (activity.showAll) {
            // the first entry stands for "all coins"
            if (position == 0) {
                // With showAll set, position 0 sends an empty name and coinList is not read for
                // that row.
                intent.putExtra("selected_coin", "");
            } else {
                intent.putExtra("selected_coin", (activity.coinList.get(position)).getName());
            }
        } else {
            intent.putExtra("selected_coin", (activity.coinList.get(position)).getName());
        }
        // selected_id is the raw adapter position, so with showAll on, the first real coin is 1.
        intent.putExtra("selected_id", position);
        activity.setResult(-1, intent);
        activity.finish();
    }
}
