/*
 * Receives the deposit-detail response for the deposit screen and closes its progress dialog
 * whatever the outcome. On success it builds a new list adapter from the returned deposit list and
 * wires it into the screen's rv_deposit RecyclerView; on error it shows the message as a toast.
 * The new adapter is written into the activity's shared depositAdapter field, so later code on
 * that activity works with the adapter from the latest successful response.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.DepositDetailBean;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.ui.adapter.DepositDetailAdapter;
import com.garvarex.exchange.ui.new_ui.DepositActivity;

import app.network.gson.BaseObserver;

import org.jetbrains.annotations.Nullable;

import r2.j.b.Intrinsics;

import app.common.CommonUtils;

public final class DepositDetailSubscriber extends BaseObserver {
    public final DepositActivity activity;

    public DepositDetailSubscriber(DepositActivity depositActivity) {
        this.activity = depositActivity;
    }

    /**
     * The base handling runs first, then the dialog is dismissed so it never stays up after a
     * failed request; the message is toasted as given, even when it is null.
     */
    public void handleErrorCode(int i, @Nullable String str) {
        super.handleErrorCode(i, str);
        this.activity.dismissProgressDialog();
        CommonUtils.showToast(MalFinanceApp.instance, str);
    }

    public void onSuccess(Object obj) {
        // The result is cast with no type check, so only a DepositDetailBean or null may arrive
        // here; a null body just closes the dialog and leaves the current list alone.
        DepositDetailBean depositDetailBean = (DepositDetailBean) obj;
        this.activity.dismissProgressDialog();
        if (depositDetailBean != null) {
            DepositActivity depositActivity = this.activity;
            Intrinsics.f(depositDetailBean, "bean");
            // A new adapter replaces any earlier one on every successful response, so repeated
            // loads don't stack rows.
            depositActivity.depositAdapter = new DepositDetailAdapter(depositDetailBean.getDepositList());
            RecyclerView rvDeposit = (RecyclerView) depositActivity.findCachedViewById(R.id.rv_deposit);
            Intrinsics.b(rvDeposit, "rv_deposit");
            // A vertical LinearLayoutManager is set before the adapter is bound, because a
            // RecyclerView lays out no items without a layout manager.
            rvDeposit.setLayoutManager(new LinearLayoutManager(depositActivity));
            BaseQuickAdapter adapter = depositActivity.depositAdapter;
            if (adapter != null) {
                adapter.bindToRecyclerView((RecyclerView) depositActivity.findCachedViewById(R.id.rv_deposit));
            }
            BaseQuickAdapter adapter2 = depositActivity.depositAdapter;
            if (adapter2 != null) {
                // layout shown while the list is empty
                adapter2.setEmptyView(R.layout.layout_list_empty);
            }
            RecyclerView rvDeposit2 = (RecyclerView) depositActivity.findCachedViewById(R.id.rv_deposit);
            if (rvDeposit2 != null) {
                rvDeposit2.setAdapter(depositActivity.depositAdapter);
            }
            RecyclerView rvDeposit3 = (RecyclerView) depositActivity.findCachedViewById(R.id.rv_deposit);
            if (rvDeposit3 != null) {
                // With nested scrolling off, the list stops passing nested scroll events to a
                // scrolling parent.
                rvDeposit3.setNestedScrollingEnabled(false);
            }
        }
    }
}
