/*
 * Receives the fiat order list from a request and, if the order fragment can still show it, builds
 * a fresh OTCOrderAdapter. It binds that adapter to the order RecyclerView with a linear layout
 * and an empty-state layout. It also attaches an item click listener over the same orders. An
 * activity that is finishing, destroyed or detached stops the update. On error only the message is
 * shown.
 */
package app.otc.asset.callback;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.OTCOrderBean;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.adapter.OTCOrderAdapter;
import com.garvarex.exchange.otc.fragment.OTCOrderFragment;

import java.util.ArrayList;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

import app.network.gson.BaseObserver;
import app.common.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

public final class OtcOrderCallback extends BaseObserver {
    public final OTCOrderFragment fragment;

    public OtcOrderCallback(OTCOrderFragment oTCOrderFragment) {
        this.fragment = oTCOrderFragment;
    }

    @Override // app.network.gson.BaseObserver
    public void onSuccess(Object obj) {
        OTCOrderBean oTCOrderBean = (OTCOrderBean) obj;
        if (oTCOrderBean != null) {
            OTCOrderFragment oTCOrderFragment = this.fragment;
            ArrayList<OTCOrderBean.Order> orderList = oTCOrderBean.getOrderList();
            Objects.requireNonNull(oTCOrderFragment);
            Intrinsics.f(orderList, "t");
            Activity activity = oTCOrderFragment.getActivity();
            Boolean finishing = activity != null ? Boolean.valueOf(activity.isFinishing()) : null;
            // With no activity the update is skipped.
            if (finishing == null) {
                return;
            }
            // A finishing activity skips the update, so no adapter is built for a screen that is
            // closing.
            if (!finishing.booleanValue()) {
                Activity activity2 = oTCOrderFragment.getActivity();
                Boolean destroyed = activity2 != null ? Boolean.valueOf(activity2.isDestroyed()) : null;
                // The activity was present at the first lookup. Getting none here ends in an
                // exception rather than a skip.
                if (destroyed == null) {
                    Intrinsics.l();
                    throw null;
                }
                // isAdded is checked as well, so a fragment detached from a live activity is also
                // left alone.
                if (!destroyed.booleanValue() && oTCOrderFragment.isAdded()) {
                    // A new adapter is built on every successful response and replaces the
                    // previous one, instead of an existing list being updated.
                    OTCOrderAdapter oTCOrderAdapter = new OTCOrderAdapter(orderList);
                    // If the RecyclerView cannot be found, for example once the view is gone, the
                    // new adapter is dropped unused.
                    if (oTCOrderFragment.findCachedView(R.id.rv_order_otc) != null) {
                        RecyclerView rv_order_otc = (RecyclerView) oTCOrderFragment.findCachedView(R.id.rv_order_otc);
                        Intrinsics.b(rv_order_otc, "rv_order_otc");
                        rv_order_otc.setLayoutManager(new LinearLayoutManager(oTCOrderFragment.getContext()));
                        // Binding comes before setEmptyView because the empty layout is inflated
                        // against the adapter's bound RecyclerView.
                        oTCOrderAdapter.bindToRecyclerView((RecyclerView) oTCOrderFragment.findCachedView(R.id.rv_order_otc));
                        oTCOrderAdapter.setEmptyView(R.layout.empty_trade_record_layout);
                        RecyclerView rv_order_otc2 = (RecyclerView) oTCOrderFragment.findCachedView(R.id.rv_order_otc);
                        Intrinsics.b(rv_order_otc2, "rv_order_otc");
                        rv_order_otc2.setAdapter(oTCOrderAdapter);
                        // The click listener receives the same orderList the adapter shows, so
                        // positions in the list match the rows.
                        oTCOrderAdapter.setOnItemClickListener(new OtcOrderItemClickListener(oTCOrderFragment, orderList));
                    }
                }
            }
        }
    }

    /**
     * Errors leave any order list already on screen as it is and only show the message in a toast.
     */
    @Override // app.network.gson.BaseObserver
    public void handleErrorCode(int errorCode, @Nullable String msg) {
        super.handleErrorCode(errorCode, msg);
        CommonUtils.showToast(MalFinanceApp.appContext, msg);
    }
}
