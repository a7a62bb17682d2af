/*
 * Long-press handler for the favorites detail list that removes the pressed coin after a
 * confirmation dialog. On confirm, the symbol is dropped from CoinListStore and the row from
 * fragment.detailTicks. If rows remain, the adapter is refreshed; otherwise the fragment reloads
 * the top list and swaps the screen back to the common-coins layout. A snackbar follows in both
 * cases. Only the confirm callback carries logic.
 */
package app.coin.select;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;
import com.garvarex.exchange.ui.fragment.LikesFragment;

import app.leverage.SnackbarHelper;
import app.market.coin.CoinListStore;
import app.verify.dialog.ExchangeDialogs;

/**
 * item 长按监听器
 */
public final class ConfirmRemoveLongClickListener
        implements BaseQuickAdapter.OnItemLongClickListener {
    public final LikesFragment fragment;

    public ConfirmRemoveLongClickListener(LikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final boolean onItemLongClick(BaseQuickAdapter<Object, BaseViewHolder> adapter
            , View view,
            final int position) {
        // The context and message are taken at press time, but the list changes run later, inside
        // onConfirm, using the position captured now.
        ExchangeDialogs.Companion
                .showConfirmDialogWithDefaults(ExchangeDialogs.Companion,
                        this.fragment.requireContext(),
                        this.fragment.getString(R.string.new_confrim_likes),
                        new ExchangeDialogs.OnConfirmListener() {
                            @Override public void onConfirm() {
                                // The symbol must be read from detailTicks before the row is
                                // removed. Swapping these steps would remove the next row's
                                // symbol, or throw IndexOutOfBoundsException when the last row was
                                // pressed (for example, position 2 of 3).
                                CoinListStore.INSTANCE
                                        .removeSymbol(fragment.detailTicks.get(position)
                                                .getSymbol(), true);
                                fragment.detailTicks.remove(position);
                                // Example: removing the only favorite leaves size 0, so the else
                                // branch rebuilds the empty state instead of notifying the
                                // adapter.
                                if (fragment.detailTicks.size() > 0) {
                                    fragment.adapter.notifyDataSetChanged();
                                } else {
                                    // The top list is reloaded and shown in place of the detail
                                    // list. Each cached view is null-checked, so a view missing
                                    // from the cache is left unchanged.
                                    fragment.loadTopData();

                                    //显示 常用按钮
                                    CommonlyUsedButton button =
                                            (CommonlyUsedButton) fragment.getCachedView(R.id.cubtn_view);
                                    if (button != null) {
                                        button.setVisibility(View.VISIBLE);
                                    }
                                    //显示 常用榜单
                                    RecyclerView recyclerView =
                                            (RecyclerView) fragment.getCachedView(R.id.rv_market_top);
                                    if (recyclerView != null) {
                                        recyclerView.setVisibility(View.VISIBLE);
                                    }
                                    //隐藏 币种详情列表
                                    RecyclerView recyclerView2 =
                                            (RecyclerView) fragment.getCachedView(R.id.rv_market_detail);
                                    if (recyclerView2 != null) {
                                        recyclerView2.setVisibility(View.GONE);
                                    }
                                    //隐藏 标题
                                    RelativeLayout layout =
                                            (RelativeLayout) fragment.getCachedView(R.id.ll_item_titles);
                                    if (layout != null) {
                                        layout.setVisibility(View.GONE);
                                    }
                                }

                                // As in ClearAllListener, decorView stays null when the fragment
                                // has no activity or window.
                                View decorView = null;
                                Activity activity = fragment.getActivity();
                                if (activity != null) {
                                    Window window = activity.getWindow();
                                    if (window != null) {
                                        decorView = window.getDecorView();
                                    }
                                }
                                SnackbarHelper.INSTANCE
                                        .showSnackbar(decorView,
                                                fragment.getString(R.string.favorite_removed),
                                                true);
                            }
                        }, null, null, null, 56);
        // Returning true reports the long press as handled by this listener.
        return true;
    }
}
