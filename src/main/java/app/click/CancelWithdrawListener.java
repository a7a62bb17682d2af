/*
 * Handles the cancel button on a withdrawal's detail screen. A tap first opens a confirm dialog
 * with the withdraw_cancel_confirm text. Only when the user confirms does it call
 * CashFlowDetailActivity.cancelWithdraw with the finance record's id as a string. The activity and
 * the record are captured at construction and read again inside the dialog callback.
 */
package app.click;

import android.content.Context;

import com.garvarex.exchange.bean.fund.CashFlowBean;
import com.garvarex.exchange.new_version.activity.CashFlowDetailActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;

import app.verify.dialog.ExchangeDialogs;
import com.garvarex.exchange.R;

public final class CancelWithdrawListener implements CommonlyUsedButton.ButtonClickListener {

    public CancelWithdrawListener(CashFlowDetailActivity activity, CashFlowBean.Finance finance) {
        this.activity = activity;
        this.finance = finance;
    }

    @Override
    public void onCancel() {
        ExchangeDialogs.Builder builder = ExchangeDialogs.defaultBuilder;
        CashFlowDetailActivity detailActivity = this.activity;
        Context context = detailActivity.context;
        // If the activity has no context, r2.j.b.g.m is called and null is thrown, which surfaces
        // as a NullPointerException, and no dialog is shown.
        if (context == null) {
            r2.j.b.g.m("context");
            throw null;
        } else {
            String message = detailActivity.getString(R.string.withdraw_cancel_confirm);
            ExchangeDialogs.Builder.showConfirmDialog(builder, context, message, new ExchangeDialogs.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    CancelWithdrawListener listener = CancelWithdrawListener.this;
                    CashFlowDetailActivity targetActivity = listener.activity;
                    CashFlowBean.Finance selectedFinance = listener.finance;
                    // The id is boxed to Integer and turned into text by String.valueOf, so an id
                    // of 42 is sent as "42".
                    CashFlowDetailActivity.cancelWithdraw(targetActivity, String.valueOf(selectedFinance != null ? Integer.valueOf(selectedFinance.getId()) : null));
                }
            }, null, null, null, 56);
        }
    }

    public final CashFlowDetailActivity activity;
    public final CashFlowBean.Finance finance;
}
