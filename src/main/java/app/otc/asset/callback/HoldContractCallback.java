/*
 * Handles the held-contract list answer for the OTC asset fragment. A non-empty answer shows the
 * trust-record header, the divider line and the rv_fund_otc list, and fills the list with a new
 * HoldContractAssterAdapter. An empty answer hides all three. A null answer, or a fragment without
 * a view, changes nothing. Errors go to a Snackbar anchored on the activity's decor view, or on
 * null when there is no activity or window.
 */
package app.otc.asset.callback;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvarex.exchange.R;
import com.garvarex.exchange.otc.fragment.OTCAssetFragment;
import com.garvarex.exchange.treaty.adapter.HoldContractAssterAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class HoldContractCallback extends BaseObserver {
    public final OTCAssetFragment fragment;

    public HoldContractCallback(OTCAssetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleErrorCode(int errCode, @Nullable String message) {
        super.handleErrorCode(errCode, message);
        SnackbarHelper helper = SnackbarHelper.instance;
        Activity activity = fragment.getActivity();
        Window window;
        View decorView;
        // The Snackbar needs an anchor view; with no activity or window, null is passed.
        if (activity != null && (window = activity.getWindow()) != null) {
            decorView = window.getDecorView();
        } else {
            decorView = null;
        }
        helper.showSnackbar(decorView, message, false);
    }

    @Override
    public void onSuccess(Object t) {
        ArrayList list = (ArrayList) t;

        if (list != null) {
            OTCAssetFragment fragment = this.fragment;
            // The fragment's view may be gone by the time the answer arrives; then every lookup
            // below gives null.
            if (fragment.getView() == null) return;
            // Hiding the header, divider and list together keeps the section from showing a title
            // over nothing.
            if (list.size() <= 0) {
                RelativeLayout relativeLayout = (RelativeLayout) fragment._$_findCachedViewById(R.id.ll_trust_record_layout);

                // These lookups are used without null checks. That relies on the view check above
                // and on the layout containing ll_trust_record_layout, line_view and rv_fund_otc.
                relativeLayout.setVisibility(View.GONE);
                View view = fragment._$_findCachedViewById(R.id.line_view);
                view.setVisibility(View.GONE);
                RecyclerView recyclerView = (RecyclerView) fragment._$_findCachedViewById(R.id.rv_fund_otc);

                recyclerView.setVisibility(View.GONE);
            } else {
                RelativeLayout relativeLayout = (RelativeLayout) fragment._$_findCachedViewById(R.id.ll_trust_record_layout);
                // All three are made visible again because an earlier empty answer may have hidden
                // them.
                relativeLayout.setVisibility(View.VISIBLE);
                View view = fragment._$_findCachedViewById(R.id.line_view);
                view.setVisibility(View.VISIBLE);
                RecyclerView recyclerView = (RecyclerView) fragment._$_findCachedViewById(R.id.rv_fund_otc);
                recyclerView.setVisibility(View.VISIBLE);
                // Each non-empty answer builds a new adapter over this list, replacing the
                // previous one on the fragment.
                fragment.holdContractAdapter = new HoldContractAssterAdapter(list);
                recyclerView = (RecyclerView) fragment._$_findCachedViewById(R.id.rv_fund_otc);

                recyclerView.setLayoutManager(
                        new LinearLayoutManager(fragment.getContext()));
                BaseQuickAdapter<?, ?> contractAdapter = fragment.holdContractAdapter;

                if (contractAdapter != null) {
                    RecyclerView recyclerView2 = (RecyclerView) fragment._$_findCachedViewById(R.id.rv_fund_otc);
                    if (recyclerView2 == null) return;
                    // Binding comes before setEmptyView, because the library inflates the empty
                    // layout against the bound RecyclerView.
                    contractAdapter.bindToRecyclerView(recyclerView2);
                }

                contractAdapter = fragment.holdContractAdapter;

                if (contractAdapter != null) {
                    // This branch only runs with at least one row, so the empty view appears only
                    // if the adapter's data later becomes empty.
                    contractAdapter.setEmptyView(R.layout.layout_list_empty);
                }
                recyclerView = (RecyclerView) fragment._$_findCachedViewById(R.id.rv_fund_otc);
                if (recyclerView != null) {
                    recyclerView.setAdapter(fragment.holdContractAdapter);
                }
                recyclerView = (RecyclerView) fragment._$_findCachedViewById(R.id.rv_fund_otc);
                if (recyclerView != null) {
                    // With nested scrolling off, the list does not scroll on its own inside a
                    // nested-scrolling parent.
                    recyclerView.setNestedScrollingEnabled(false);
                }
            }
        }
    }

}
