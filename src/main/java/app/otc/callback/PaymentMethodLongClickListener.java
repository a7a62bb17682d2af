/*
 * Long-press handler for the payment-method list that starts an unbind. It refuses, with a
 * snackbar, when serverPayments holds exactly one entry or when openIds holds exactly one.
 * Otherwise it shows a confirmation dialog. Confirming opens a verification dialog whose
 * UnbindVerifyCallback sends the unbind request for the pressed item's id.
 */
package app.otc.callback;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvarex.exchange.R;
import com.garvarex.exchange.otc.activity.PaymentMethodActivity;

import app.verify.dialog.ExchangeDialogs;
import app.leverage.SnackbarHelper;

public final class PaymentMethodLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
    public final PaymentMethodActivity activity;

    public PaymentMethodLongClickListener(PaymentMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // This check comes first, so with a single server payment the openIds check is never
        // reached. Both refusals return true, which consumes the long press.
        if (activity.serverPayments.size() == 1) {
            SnackbarHelper snackbarHelper = SnackbarHelper.instance;
            Window window = activity.getWindow();
            snackbarHelper.showSnackbar(window != null ? window.getDecorView() : null, activity.getString(R.string.pay_method_at_least_one), false);
            return true;
        }
        // Only exactly one entry blocks; an empty openIds list passes this check.
        if (activity.openIds.size() == 1) {
            SnackbarHelper snackbarHelper = SnackbarHelper.instance;
            Window window = activity.getWindow();
            snackbarHelper.showSnackbar(window != null?window.getDecorView():null, activity.getString(R.string.pay_method_bind_at_least_one), false);
            return true;
        }
        ExchangeDialogs.DialogBuilder dialogBuilder = ExchangeDialogs.defaultBuilder;
        Activity dialogHostActivity = activity;
        String message = activity.getString(R.string.payMethod_tip_reconfirmUnbinding);
        r2.j.b.g.b(message, "getString(R.string.payMe…d_tip_reconfirmUnbinding)");
        ExchangeDialogs.OnConfirmListener confirmListener = new ExchangeDialogs.OnConfirmListener() {
            @Override
            public void onConfirm() {
                PaymentMethodActivity paymentActivity = activity;
                // The id is read when the user confirms, not when the item is pressed, so position
                // must still be a valid index into serverPayments at that time.
                String id = String.valueOf(paymentActivity.serverPayments.get(position).getId());
                if (paymentActivity == null) {
                    throw null;
                }
                // The dialog is stored on the activity so UnbindVerifyCallback can dismiss it once
                // codes are submitted.
                paymentActivity.dialog = ExchangeDialogs.DialogBuilder.showCoinNetworkDialog(ExchangeDialogs.defaultBuilder, paymentActivity, 6, new UnbindVerifyCallback(paymentActivity, id), 0, false, 24);
            }
        };
        String unbind = activity.getString(R.string.unbind);
        r2.j.b.g.b(unbind, "getString(R.string.unbind)");
        // Nothing is unbound here; the request only starts after the confirm listener and the
        // verification dialog have both run.
        ExchangeDialogs.DialogBuilder.showConfirmDialogWithDefaults(dialogBuilder, dialogHostActivity, message, confirmListener, null, unbind, null, 40);
        // Returning true marks the long press as handled.
        return true;
    }
}
