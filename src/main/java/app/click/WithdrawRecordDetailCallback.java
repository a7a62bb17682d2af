/*
 * Receives the result of a withdraw or deposit record detail request. Both paths stop the
 * swipe-refresh spinner. The error path also shows a snackbar, and the success path stores the
 * record on the activity and has it rebind its views. Each of these UI steps runs only while the
 * activity is neither destroyed nor finishing.
 */
package app.click;

import android.view.View;
import android.view.Window;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.fund.TransactionsRecordBean;
import com.garvarex.exchange.new_version.activity.WithdrawDepositRecordDetailActivity;

import org.jetbrains.annotations.Nullable;

public final class WithdrawRecordDetailCallback extends BaseObserver {
    public final WithdrawDepositRecordDetailActivity activity;

    public WithdrawRecordDetailCallback(WithdrawDepositRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showErrorMessage(@Nullable String message) {
        // The error goes through handleErrorCode with code -1 first, before the activity check
        // below and whatever its outcome.
        this.handleErrorCode(-1, message);
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.activity.findCachedView(R.id.swipe_refresh);
            refreshLayout.setRefreshing(false);
            SnackbarHelper snackbarHelper = SnackbarHelper.instance;
            Window window = this.activity.getWindow();
            View decorView = window != null ? window.getDecorView() : null;
            if (message == null) {
                // A null message is shown as an empty snackbar instead of being passed on as null.
                message = "";
            }

            snackbarHelper.showSnackbar(decorView, message, false);
        }

    }

    @Override
    public void onSuccess(Object result) {
        TransactionsRecordBean.Record model = (TransactionsRecordBean.Record) result;
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.activity.findCachedView(R.id.swipe_refresh);
            refreshLayout.setRefreshing(false);
            WithdrawDepositRecordDetailActivity detailActivity = this.activity;
            if (model == null) {
                // fall back to a record built from all default values
                model = new TransactionsRecordBean.Record(0, null, null, null, null, 0.0D, 0L, 0, null, null, null, null, null, 8191, null);
            }

            // The record is stored on the activity before bindRecord is called, so the activity
            // holds this result, or the default one, when it binds.
            detailActivity.record = model;
            this.activity.bindRecord();
        }

    }
}
