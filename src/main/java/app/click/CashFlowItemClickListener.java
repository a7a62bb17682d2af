/*
 * Opens the detail screen for a tapped cash-flow row. The selected scene and the record at the
 * tapped position are posted to CashFlowDetailActivity's static LiveData fields. That activity is
 * then started from the list activity's context.
 */
package app.click;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.new_version.activity.CashFlow4Activity;
import com.garvarex.exchange.new_version.activity.CashFlowDetailActivity;

import app.util2.AppUtils;

public final class CashFlowItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public CashFlowItemClickListener(CashFlow4Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position) {
        CashFlowDetailActivity.sceneLiveData.postValue(this.activity.selectedScene);
        // The position indexes activity.records directly, so it must follow the adapter's row
        // order, and an out-of-range position throws.
        CashFlowDetailActivity.financeLiveData.postValue(this.activity.records.get(position));
        Context context = this.activity.context;
        // A null context leads to r2.j.b.g.m and a thrown null, so the detail screen is not
        // started.
        if (context == null) {
            r2.j.b.g.m("context");
            throw null;
        } else {
            AppUtils.startActivityClass(context, "context", context, CashFlowDetailActivity.class);
        }
    }

    public final CashFlow4Activity activity;
}
