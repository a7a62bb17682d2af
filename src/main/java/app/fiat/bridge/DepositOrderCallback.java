/*
 * Receives the reply to a bank deposit order request. While the activity is alive, it closes the
 * progress dialog and then reports the error or shows the process-duration dialog.
 */
package app.fiat.bridge;

import com.garvarex.exchange.bean.fiat.FiatDepositBean;
import com.garvarex.exchange.fiat.activity.BankDepositInfoSubmitActivity;

import app.network.gson.BaseObserver;

import org.jetbrains.annotations.Nullable;

public final class DepositOrderCallback extends BaseObserver<FiatDepositBean> {
    public final BankDepositInfoSubmitActivity activity;

    @Override
    public void handleErrorCode(int errorCode, @Nullable String msg) {
        super.handleErrorCode(errorCode, msg);
        // The lifecycle check keeps a late reply from touching a screen that is closing; the base
        // handling above is not guarded by it.
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            this.activity.dismissProgressDialog();
            this.activity.onSubmitError(errorCode, msg);
        }

    }

    @Override
    public void onSuccess(FiatDepositBean result) {
        // The returned bean is ignored; only the outcome decides which dialog appears.
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            this.activity.dismissProgressDialog();
            this.activity.showProcessDurationDialog();
        }

    }

    public DepositOrderCallback(BankDepositInfoSubmitActivity activity) {
        this.activity = activity;
    }
}
