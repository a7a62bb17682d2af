/*
 * Handles the contract-account list answer for the OTC asset fragment. On success with at least
 * one account, it builds a ContractAssterAdapter over the list and attaches it to the rc_contract
 * RecyclerView with a vertical linear layout, an empty-view layout and a child-click listener that
 * gets the same list. A null or empty list changes nothing. Errors show the server message in a
 * Snackbar anchored on the activity's decor view.
 */
package app.otc.asset.callback;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contract.bean.ContractAccountInfoBean;
import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvarex.exchange.R;
import com.garvarex.exchange.otc.fragment.OTCAssetFragment;
import com.garvarex.exchange.treaty.adapter.ContractAssterAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class ContractListCallback extends BaseObserver {
    public final OTCAssetFragment fragment;

    public ContractListCallback(OTCAssetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleErrorCode(int errCode, @Nullable String message) {
        super.handleErrorCode(errCode, message);
        SnackbarHelper helper = SnackbarHelper.instance;
        Activity activity = fragment.getActivity();
        Window window;
        View decorView;
        // The decor view anchors the Snackbar; without an activity or window, null is passed
        // instead.
        if (activity != null && (window = activity.getWindow()) != null) {
            decorView = window.getDecorView();
        } else {
            decorView = null;
        }
        helper.showSnackbar(decorView, message, false);
    }

    @Override
    public void onSuccess(Object t) {
        ArrayList<ContractAccountInfoBean> list = (ArrayList) t;
        if (list != null) {
            OTCAssetFragment fragment = this.fragment;
            // An empty list returns without touching the view, so any adapter rc_contract already
            // had stays in place.
            if (list.size() > 0) {
                String str = ((ContractAccountInfoBean) list.get(0)).quoteSymbol;
                // Each successful non-empty answer replaces the fragment's adapter with a new one
                // built over this list.
                fragment.contractAdapter = new ContractAssterAdapter(list);
                RecyclerView recyclerView = (RecyclerView) fragment._$_findCachedViewById(R.id.rc_contract);
                // With no rc_contract view, nothing is bound; the new adapter stays on the
                // fragment but is not attached.
                if (recyclerView == null) return;
                recyclerView.setLayoutManager(
                        new LinearLayoutManager(fragment.getContext()));
                BaseQuickAdapter<?, ?> contractAdapter = fragment.contractAdapter;
                if (contractAdapter != null) {
                    RecyclerView recyclerView2 = (RecyclerView) fragment._$_findCachedViewById(R.id.rc_contract);
                    if (recyclerView2 == null) return;
                    // Binding has to come before setEmptyView, because the library inflates the
                    // empty layout against the bound RecyclerView.
                    contractAdapter.bindToRecyclerView(recyclerView2);
                }
                contractAdapter = fragment.contractAdapter;
                if (contractAdapter != null) {
                    contractAdapter.setEmptyView(R.layout.layout_list_empty);
                }
                RecyclerView recyclerView3 = (RecyclerView) fragment._$_findCachedViewById(R.id.rc_contract);
                if (recyclerView3 != null) {
                    recyclerView3.setAdapter(fragment.contractAdapter);
                }
                contractAdapter = fragment.contractAdapter;
                if (contractAdapter != null) {
                    // The click listener gets the same list the adapter was built from, so row
                    // positions index into it.
                    contractAdapter.setOnItemChildClickListener(new ContractTransferClickListener(fragment, list));
                }
                recyclerView = (RecyclerView) fragment._$_findCachedViewById(R.id.rc_contract);
                if (recyclerView != null) {
                    // Turning off nested scrolling keeps this list from scrolling on its own
                    // inside a nested-scrolling parent.
                    recyclerView.setNestedScrollingEnabled(false);
                }
            }

        }
    }

}
