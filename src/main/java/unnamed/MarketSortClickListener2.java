/*
 * Handles clicks on the three sort headers of MarketTrendFragment: kind 0 sorts by name, 1 by
 * price and 2 by limit. Each header keeps its own three-state counter on the fragment
 * (nameSortState, priceSortState, limitSortState), and each click moves it 0→1→2→0. From 0,
 * backupTicks is sorted with comparator kinds 0 then 1 and shown with a descending icon. From 1,
 * it is sorted with kinds 3 then 2 and shown with an ascending icon. From 2, the adapter is
 * refilled from the fragment's ticks list with the default icon. resetSortIcons always runs first
 * with the clicked column, and the adapter is notified at the end of every click on kinds 0–2.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.common.CommonUtils;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.fragment.MarketTrendFragment;

import java.util.List;

public final class MarketSortClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object host;

    @Override
    public final void onClick(View v) {
        int i;
        switch (this.kind) {
            case 0:
                ((MarketTrendFragment) this.host).resetSortIcons(0);
                // The name counter alone decides the branch; the price and limit counters are not
                // read on this path.
                i = ((MarketTrendFragment) this.host).nameSortState;
                if (i == 0) {
                    // Two sorts are applied in turn to the same backupTicks list, so the list ends
                    // in the order set by the second comparator. The first comparator can only
                    // affect ties, and only if sortList keeps equal elements in their places.
                    List ticks = ((MarketTrendFragment) this.host).backupTicks;
                    // Lists of zero or one element are skipped because there is nothing to
                    // reorder.
                    if (ticks.size() > 1) {
                        CommonUtils.sortList(ticks, new QuotesTickOrderComparator<>(0));
                    }
                    // sortedTicks is the same backupTicks reference, so this second sort reorders
                    // the list the first one produced. markFirstTick then sees the list after both
                    // sorts, before it is copied into adapterTicks.
                    List sortedTicks = ((MarketTrendFragment) this.host).backupTicks;
                    if (sortedTicks.size() > 1) {
                        CommonUtils.sortList(sortedTicks, new QuotesTickOrderComparator<>(1));
                    }
                    ((MarketTrendFragment) this.host).markFirstTick(((MarketTrendFragment) this.host).backupTicks);
                    ((MarketTrendFragment) this.host).adapterTicks.clear();
                    ((MarketTrendFragment) this.host).adapterTicks.addAll(((MarketTrendFragment) this.host).backupTicks);
                    ((MarketTrendFragment) this.host).nameSortState = 1;
                    // By this point the counter has moved from 0 to 1 and the adapter holds the
                    // sorted backupTicks. The name icon changes to descending, unless the view
                    // lookup returns null.
                    ImageView imageView = (ImageView) ((MarketTrendFragment) this.host)._$_findCachedViewById(R.id.iv_name_up);
                    if (imageView != null) {
                        imageView.setImageResource(R.mipmap.ic_sort_descending);
                    }
                } else if (i != 1) {
                    // From state 2, the adapter is refilled from the ticks list instead of
                    // backupTicks, and the counter wraps to 0 with the default icon. A counter
                    // outside 0–2 fails both tests and changes nothing, but the adapter is still
                    // notified.
                    if (i == 2) {
                        ((MarketTrendFragment) this.host).adapterTicks.clear();
                        ((MarketTrendFragment) this.host).adapterTicks.addAll(((MarketTrendFragment) this.host).ticks);
                        ((MarketTrendFragment) this.host).nameSortState = 0;
                        ImageView imageView2 = (ImageView) ((MarketTrendFragment) this.host)._$_findCachedViewById(R.id.iv_name_up);
                        if (imageView2 != null) {
                            imageView2.setImageResource(R.mipmap.ic_sort_default);
                        }
                    }
                } else {
                    // From state 1, the same two-pass sort runs with comparator kinds 3 then 2,
                    // the counter goes to 2 and the icon changes to ascending.
                    List ticks = ((MarketTrendFragment) this.host).backupTicks;
                    if (ticks.size() > 1) {
                        CommonUtils.sortList(ticks, new QuotesTickOrderComparator<>(3));
                    }
                    List sortedTicks = ((MarketTrendFragment) this.host).backupTicks;
                    if (sortedTicks.size() > 1) {
                        CommonUtils.sortList(sortedTicks, new QuotesTickOrderComparator<>(2));
                    }
                    ((MarketTrendFragment) this.host).markFirstTick(((MarketTrendFragment) this.host).backupTicks);
                    ((MarketTrendFragment) this.host).adapterTicks.clear();
                    ((MarketTrendFragment) this.host).adapterTicks.addAll(((MarketTrendFragment) this.host).backupTicks);
                    ((MarketTrendFragment) this.host).nameSortState = 2;
                    ImageView imageView = (ImageView) ((MarketTrendFragment) this.host)._$_findCachedViewById(R.id.iv_name_up);
                    if (imageView != null) {
                        imageView.setImageResource(R.mipmap.ic_sort_ascending);
                    }
                }
                ((MarketTrendFragment) this.host).getAdapter().notifyDataSetChanged();
                return;
            case 1:
                ((MarketTrendFragment) this.host).resetSortIcons(1);
                // Price uses QuotesTickComparator with the same kind pairs (0 then 1 from state 0,
                // 3 then 2 from state 1) and the same 0→1→2→0 cycle as name.
                i = ((MarketTrendFragment) this.host).priceSortState;
                if (i == 0) {
                    List ticks = ((MarketTrendFragment) this.host).backupTicks;
                    if (ticks.size() > 1) {
                        CommonUtils.sortList(ticks, new QuotesTickComparator<>(0));
                    }
                    List sortedTicks = ((MarketTrendFragment) this.host).backupTicks;
                    if (sortedTicks.size() > 1) {
                        CommonUtils.sortList(sortedTicks, new QuotesTickComparator<>(1));
                    }
                    ((MarketTrendFragment) this.host).markFirstTick(((MarketTrendFragment) this.host).backupTicks);
                    ((MarketTrendFragment) this.host).adapterTicks.clear();
                    ((MarketTrendFragment) this.host).adapterTicks.addAll(((MarketTrendFragment) this.host).backupTicks);
                    ((MarketTrendFragment) this.host).priceSortState = 1;
                    // The price icon is set as a drawable loaded through the host activity. When
                    // the fragment has no activity, null is set, which leaves the header with no
                    // image.
                    ImageView imageView = (ImageView) ((MarketTrendFragment) this.host)._$_findCachedViewById(R.id.iv_new_price);
                    Activity activity = ((MarketTrendFragment) this.host).getActivity();
                    imageView.setImageDrawable(activity != null ? activity.getDrawable(R.mipmap.ic_sort_descending) : null);
                } else if (i != 1) {
                    if (i == 2) {
                        ((MarketTrendFragment) this.host).adapterTicks.clear();
                        ((MarketTrendFragment) this.host).adapterTicks.addAll(((MarketTrendFragment) this.host).ticks);
                        ((MarketTrendFragment) this.host).priceSortState = 0;
                        // Resetting from state 2 loads the default icon the same way, through the
                        // activity.
                        ImageView imageView2 = (ImageView) ((MarketTrendFragment) this.host)._$_findCachedViewById(R.id.iv_new_price);
                        Activity activity = ((MarketTrendFragment) this.host).getActivity();
                        imageView2.setImageDrawable(activity != null ? activity.getDrawable(R.mipmap.ic_sort_default) : null);
                    }
                } else {
                    // Moving from state 1 to 2 sorts with kinds 3 then 2, matching the name
                    // column's second step.
                    List ticks = ((MarketTrendFragment) this.host).backupTicks;
                    if (ticks.size() > 1) {
                        CommonUtils.sortList(ticks, new QuotesTickComparator<>(3));
                    }
                    List sortedTicks = ((MarketTrendFragment) this.host).backupTicks;
                    if (sortedTicks.size() > 1) {
                        CommonUtils.sortList(sortedTicks, new QuotesTickComparator<>(2));
                    }
                    ((MarketTrendFragment) this.host).markFirstTick(((MarketTrendFragment) this.host).backupTicks);
                    ((MarketTrendFragment) this.host).adapterTicks.clear();
                    ((MarketTrendFragment) this.host).adapterTicks.addAll(((MarketTrendFragment) this.host).backupTicks);
                    ((MarketTrendFragment) this.host).priceSortState = 2;
                    ImageView imageView = (ImageView) ((MarketTrendFragment) this.host)._$_findCachedViewById(R.id.iv_new_price);
                    Activity activity = ((MarketTrendFragment) this.host).getActivity();
                    imageView.setImageDrawable(activity != null ? activity.getDrawable(R.mipmap.ic_sort_ascending) : null);
                }
                ((MarketTrendFragment) this.host).getAdapter().notifyDataSetChanged();
                return;
            case 2:
                ((MarketTrendFragment) this.host).resetSortIcons(2);
                // Limit follows the same cycle with QuotesTickLimitComparator, and its icon is
                // iv_new_limit, null-checked like the name icon.
                i = ((MarketTrendFragment) this.host).limitSortState;
                if (i == 0) {
                    List ticks = ((MarketTrendFragment) this.host).backupTicks;
                    if (ticks.size() > 1) {
                        CommonUtils.sortList(ticks, new QuotesTickLimitComparator<>(0));
                    }
                    List sortedTicks = ((MarketTrendFragment) this.host).backupTicks;
                    if (sortedTicks.size() > 1) {
                        CommonUtils.sortList(sortedTicks, new QuotesTickLimitComparator<>(1));
                    }
                    ((MarketTrendFragment) this.host).markFirstTick(((MarketTrendFragment) this.host).backupTicks);
                    ((MarketTrendFragment) this.host).adapterTicks.clear();
                    ((MarketTrendFragment) this.host).adapterTicks.addAll(((MarketTrendFragment) this.host).backupTicks);
                    ((MarketTrendFragment) this.host).limitSortState = 1;
                    ImageView imageView = (ImageView) ((MarketTrendFragment) this.host)._$_findCachedViewById(R.id.iv_new_limit);
                    if (imageView != null) {
                        imageView.setImageResource(R.mipmap.ic_sort_descending);
                    }
                } else if (i != 1) {
                    // Only state 2 resets to the ticks list; any other value skips the branch.
                    if (i == 2) {
                        ((MarketTrendFragment) this.host).adapterTicks.clear();
                        ((MarketTrendFragment) this.host).adapterTicks.addAll(((MarketTrendFragment) this.host).ticks);
                        ((MarketTrendFragment) this.host).limitSortState = 0;
                        ImageView imageView2 = (ImageView) ((MarketTrendFragment) this.host)._$_findCachedViewById(R.id.iv_new_limit);
                        if (imageView2 != null) {
                            imageView2.setImageResource(R.mipmap.ic_sort_default);
                        }
                    }
                } else {
                    List ticks = ((MarketTrendFragment) this.host).backupTicks;
                    if (ticks.size() > 1) {
                        CommonUtils.sortList(ticks, new QuotesTickLimitComparator<>(3));
                    }
                    List sortedTicks = ((MarketTrendFragment) this.host).backupTicks;
                    if (sortedTicks.size() > 1) {
                        CommonUtils.sortList(sortedTicks, new QuotesTickLimitComparator<>(2));
                    }
                    ((MarketTrendFragment) this.host).markFirstTick(((MarketTrendFragment) this.host).backupTicks);
                    ((MarketTrendFragment) this.host).adapterTicks.clear();
                    ((MarketTrendFragment) this.host).adapterTicks.addAll(((MarketTrendFragment) this.host).backupTicks);
                    ((MarketTrendFragment) this.host).limitSortState = 2;
                    ImageView imageView = (ImageView) ((MarketTrendFragment) this.host)._$_findCachedViewById(R.id.iv_new_limit);
                    if (imageView != null) {
                        imageView.setImageResource(R.mipmap.ic_sort_ascending);
                    }
                }
                ((MarketTrendFragment) this.host).getAdapter().notifyDataSetChanged();
                return;
            default:
                // Kinds other than 0, 1 and 2 throw a NullPointerException.
                throw null;
        }
    }

    public MarketSortClickListener2(int i, Object obj) {
        this.kind = i;
        this.host = obj;
    }
}
