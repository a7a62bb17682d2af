/*
 * Drives a three-step sort cycle for the name, price and limit column headers of LikesFragment,
 * chosen by action 0, 1 and 2. Each tap first calls resetSortArrows with the column's index, then
 * advances that column's state from 0 to 1 to 2 and back to 0. State 0 sorts cachedTicks and shows
 * the descending icon, state 1 re-sorts it and shows the ascending icon, and state 2 restores the
 * unsorted ticks with the default icon. Every sorted or restored list is copied into detailTicks,
 * and the adapter is then told to redraw.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.ui.fragment.LikesFragment;

import app.common.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

public final class LikesSortClickListener implements View.OnClickListener {
    /**
     * 0 is the name column, 1 the price column and 2 the limit column; any other value throws a
     * NullPointerException.
     */
    public final int action;
    /**
     * Cast to LikesFragment on each access; its ticks, cachedTicks and detailTicks lists and its
     * three state fields are read and written directly.
     */
    public final Object fragment;

    @Override
    public final void onClick(View view) {
        int action = this.action;
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    throw null;
                }
                ((LikesFragment) this.fragment).resetSortArrows(2);
                // limitSortState holds this column's current step; only 0, 1 and 2 change
                // anything, and any other value falls through to the adapter refresh with the list
                // untouched.
                LikesFragment fragment = (LikesFragment) this.fragment;
                int i = fragment.limitSortState;
                if (i != 0) {
                    if (i != 1) {
                        if (i == 2) {
                            // Step 2 back to 0: detailTicks is rebuilt from ticks, not
                            // cachedTicks, so the unsorted order returns while cachedTicks keeps
                            // its last sort.
                            fragment.detailTicks.clear();
                            fragment = (LikesFragment) this.fragment;
                            fragment.detailTicks.addAll(fragment.ticks);
                            fragment = (LikesFragment) this.fragment;
                            fragment.limitSortState = 0;
                            ImageView ivNewLimit = (ImageView) fragment.getCachedView(R.id.iv_new_limit);
                            if (ivNewLimit != null) {
                                Intrinsics.checkParameterIsNotNull(ivNewLimit, "receiver$0");
                                ivNewLimit.setImageResource(R.mipmap.ic_sort_default);
                            }
                        }
                    } else {
                        // Sorting is skipped for fewer than two items. Two passes run in turn,
                        // comparator key 3 then key 2, so the later pass decides the final order
                        // before the ascending icon is set.
                        if (fragment.cachedTicks.size() > 1) {
                            CommonUtils.sortList(fragment.cachedTicks, new TickSortComparator(3));
                        }
                        fragment = (LikesFragment) this.fragment;
                        if (fragment.cachedTicks.size() > 1) {
                            CommonUtils.sortList(fragment.cachedTicks, new TickSortComparator(2));
                        }
                        fragment = (LikesFragment) this.fragment;
                        // markFirstItem runs after both sorts and before the copy into
                        // detailTicks, so it sees the final order of cachedTicks.
                        fragment.markFirstItem(fragment.cachedTicks);
                        ((LikesFragment) this.fragment).detailTicks.clear();
                        fragment = (LikesFragment) this.fragment;
                        fragment.detailTicks.addAll(fragment.cachedTicks);
                        fragment = (LikesFragment) this.fragment;
                        // Step 1 to 2.
                        fragment.limitSortState = 2;
                        ImageView ivNewLimit = (ImageView) fragment.getCachedView(R.id.iv_new_limit);
                        if (ivNewLimit != null) {
                            Intrinsics.checkParameterIsNotNull(ivNewLimit, "receiver$0");
                            ivNewLimit.setImageResource(R.mipmap.ic_sort_ascending);
                        }
                    }
                } else {
                    // Step 0 to 1 sorts with keys 0 then 1 and ends on the descending icon.
                    // Example starting from state 0: three taps give descending, then ascending,
                    // then the unsorted ticks with the default icon.
                    if (fragment.cachedTicks.size() > 1) {
                        CommonUtils.sortList(fragment.cachedTicks, new TickSortComparator(0));
                    }
                    fragment = (LikesFragment) this.fragment;
                    if (fragment.cachedTicks.size() > 1) {
                        CommonUtils.sortList(fragment.cachedTicks, new TickSortComparator(1));
                    }
                    fragment = (LikesFragment) this.fragment;
                    fragment.markFirstItem(fragment.cachedTicks);
                    ((LikesFragment) this.fragment).detailTicks.clear();
                    fragment = (LikesFragment) this.fragment;
                    fragment.detailTicks.addAll(fragment.cachedTicks);
                    fragment = (LikesFragment) this.fragment;
                    fragment.limitSortState = 1;
                    ImageView ivNewLimit = (ImageView) fragment.getCachedView(R.id.iv_new_limit);
                    if (ivNewLimit != null) {
                        Intrinsics.checkParameterIsNotNull(ivNewLimit, "receiver$0");
                        ivNewLimit.setImageResource(R.mipmap.ic_sort_descending);
                    }
                }
                ((LikesFragment) this.fragment).getAdapter().notifyDataSetChanged();
                return;
            }
            ((LikesFragment) this.fragment).resetSortArrows(1);
            LikesFragment fragment2 = (LikesFragment) this.fragment;
            int i2 = fragment2.priceSortState;
            if (i2 != 0) {
                if (i2 != 1) {
                    if (i2 == 2) {
                        // Step 2 back to 0 restores the order of ticks.
                        fragment2.detailTicks.clear();
                        fragment2 = (LikesFragment) this.fragment;
                        fragment2.detailTicks.addAll(fragment2.ticks);
                        fragment2 = (LikesFragment) this.fragment;
                        fragment2.priceSortState = 0;
                        ImageView ivNewPrice = (ImageView) fragment2.getCachedView(R.id.iv_new_price);
                        if (ivNewPrice != null) {
                            Intrinsics.checkParameterIsNotNull(ivNewPrice, "receiver$0");
                            ivNewPrice.setImageResource(R.mipmap.ic_sort_default);
                        }
                    }
                } else {
                    if (fragment2.cachedTicks.size() > 1) {
                        CommonUtils.sortList(fragment2.cachedTicks, new TickComparator2(3));
                    }
                    fragment2 = (LikesFragment) this.fragment;
                    if (fragment2.cachedTicks.size() > 1) {
                        CommonUtils.sortList(fragment2.cachedTicks, new TickComparator2(2));
                    }
                    fragment2 = (LikesFragment) this.fragment;
                    fragment2.markFirstItem(fragment2.cachedTicks);
                    ((LikesFragment) this.fragment).detailTicks.clear();
                    fragment2 = (LikesFragment) this.fragment;
                    fragment2.detailTicks.addAll(fragment2.cachedTicks);
                    fragment2 = (LikesFragment) this.fragment;
                    fragment2.priceSortState = 2;
                    ImageView ivNewPrice = (ImageView) fragment2.getCachedView(R.id.iv_new_price);
                    if (ivNewPrice != null) {
                        Intrinsics.checkParameterIsNotNull(ivNewPrice, "receiver$0");
                        ivNewPrice.setImageResource(R.mipmap.ic_sort_ascending);
                    }
                }
            } else {
                if (fragment2.cachedTicks.size() > 1) {
                    CommonUtils.sortList(fragment2.cachedTicks, new TickComparator2(0));
                }
                fragment2 = (LikesFragment) this.fragment;
                if (fragment2.cachedTicks.size() > 1) {
                    CommonUtils.sortList(fragment2.cachedTicks, new TickComparator2(1));
                }
                fragment2 = (LikesFragment) this.fragment;
                fragment2.markFirstItem(fragment2.cachedTicks);
                ((LikesFragment) this.fragment).detailTicks.clear();
                fragment2 = (LikesFragment) this.fragment;
                fragment2.detailTicks.addAll(fragment2.cachedTicks);
                fragment2 = (LikesFragment) this.fragment;
                fragment2.priceSortState = 1;
                ImageView ivNewPrice = (ImageView) fragment2.getCachedView(R.id.iv_new_price);
                if (ivNewPrice != null) {
                    Intrinsics.checkParameterIsNotNull(ivNewPrice, "receiver$0");
                    ivNewPrice.setImageResource(R.mipmap.ic_sort_descending);
                }
            }
            ((LikesFragment) this.fragment).getAdapter().notifyDataSetChanged();
            return;
        }
        ((LikesFragment) this.fragment).resetSortArrows(0);
        LikesFragment fragment3 = (LikesFragment) this.fragment;
        int i3 = fragment3.nameSortState;
        if (i3 != 0) {
            if (i3 != 1) {
                if (i3 == 2) {
                    fragment3.detailTicks.clear();
                    fragment3 = (LikesFragment) this.fragment;
                    fragment3.detailTicks.addAll(fragment3.ticks);
                    fragment3 = (LikesFragment) this.fragment;
                    fragment3.nameSortState = 0;
                    // The icon update is skipped when getCachedView returns null, but the state
                    // and list changes have already been made by then.
                    ImageView ivNameUp = (ImageView) fragment3.getCachedView(R.id.iv_name_up);
                    if (ivNameUp != null) {
                        Intrinsics.checkParameterIsNotNull(ivNameUp, "receiver$0");
                        ivNameUp.setImageResource(R.mipmap.ic_sort_default);
                    }
                }
            } else {
                if (fragment3.cachedTicks.size() > 1) {
                    CommonUtils.sortList(fragment3.cachedTicks, new TickComparator3(3));
                }
                fragment3 = (LikesFragment) this.fragment;
                if (fragment3.cachedTicks.size() > 1) {
                    CommonUtils.sortList(fragment3.cachedTicks, new TickComparator3(2));
                }
                fragment3 = (LikesFragment) this.fragment;
                fragment3.markFirstItem(fragment3.cachedTicks);
                ((LikesFragment) this.fragment).detailTicks.clear();
                fragment3 = (LikesFragment) this.fragment;
                fragment3.detailTicks.addAll(fragment3.cachedTicks);
                fragment3 = (LikesFragment) this.fragment;
                fragment3.nameSortState = 2;
                ImageView ivNameUp = (ImageView) fragment3.getCachedView(R.id.iv_name_up);
                if (ivNameUp != null) {
                    Intrinsics.checkParameterIsNotNull(ivNameUp, "receiver$0");
                    ivNameUp.setImageResource(R.mipmap.ic_sort_ascending);
                }
            }
        } else {
            if (fragment3.cachedTicks.size() > 1) {
                CommonUtils.sortList(fragment3.cachedTicks, new TickComparator3(0));
            }
            fragment3 = (LikesFragment) this.fragment;
            if (fragment3.cachedTicks.size() > 1) {
                CommonUtils.sortList(fragment3.cachedTicks, new TickComparator3(1));
            }
            fragment3 = (LikesFragment) this.fragment;
            fragment3.markFirstItem(fragment3.cachedTicks);
            ((LikesFragment) this.fragment).detailTicks.clear();
            fragment3 = (LikesFragment) this.fragment;
            fragment3.detailTicks.addAll(fragment3.cachedTicks);
            fragment3 = (LikesFragment) this.fragment;
            fragment3.nameSortState = 1;
            ImageView ivNameUp = (ImageView) fragment3.getCachedView(R.id.iv_name_up);
            if (ivNameUp != null) {
                Intrinsics.checkParameterIsNotNull(ivNameUp, "receiver$0");
                ivNameUp.setImageResource(R.mipmap.ic_sort_descending);
            }
        }
        ((LikesFragment) this.fragment).getAdapter().notifyDataSetChanged();
    }

    /**
     * Binds one column action to the fragment; nothing is validated until a click.
     */
    public LikesSortClickListener(int i, Object obj) {
        this.action = i;
        this.fragment = obj;
    }
}
