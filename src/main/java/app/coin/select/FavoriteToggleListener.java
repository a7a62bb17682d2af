/*
 * Toggles the tapped top-list coin in or out of the fragment's topTradeBackup selection. The
 * common-coins button stays enabled only while that selection is non-empty. ClearAllListener later
 * adds each selected symbol.
 */
package app.coin.select;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;
import com.garvarex.exchange.ui.fragment.LikesFragment;

/**
 * 喜好切换监听器
 */
public final class FavoriteToggleListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final LikesFragment fragment;

    public FavoriteToggleListener(LikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onItemChildClick(BaseQuickAdapter<Object, BaseViewHolder> adapter
            , View view,
            int position) {
        // Membership uses contains and remove, so bean equality decides whether a coin is already
        // selected. Example: tapping row 1 twice adds it and then removes it.
        if (fragment.topTradeBackup.contains(fragment.topTradeBeans.get(position))) {
            fragment.topTradeBackup.remove(fragment.topTradeBeans.get(position));
        } else {
            fragment.topTradeBackup.add(fragment.topTradeBeans.get(position));
        }

        // Example: going from one selected coin to zero disables the button; any count above zero
        // enables it. A missing cached button leaves the state unchanged.
        if (fragment.topTradeBackup.size() > 0) {
            CommonlyUsedButton cubtn_view = (CommonlyUsedButton) fragment.getCachedView(R.id.cubtn_view);
            if (cubtn_view != null) {
                cubtn_view.setButtonEnabled(true);
            }
        } else {
            CommonlyUsedButton cubtn_view = (CommonlyUsedButton) fragment.getCachedView(R.id.cubtn_view);
            if (cubtn_view != null) {
                cubtn_view.setButtonEnabled(false);
            }
        }
    }
}
