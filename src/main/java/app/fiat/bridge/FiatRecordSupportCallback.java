/*
 * Stores the customer support widget URL from the server reply in the record activity's title
 * field, where the title bar's c action later reads it.
 */
package app.fiat.bridge;

import com.garvarex.exchange.bean.fiat.FiatCustomerSupportBean;
import com.garvarex.exchange.fiat.activity.FiatRecordActivity;

import app.network.gson.BaseObserver;

import org.jetbrains.annotations.Nullable;

public final class FiatRecordSupportCallback extends BaseObserver<FiatCustomerSupportBean> {
    public final FiatRecordActivity activity;

    @Override
    public void handleErrorCode(int errorCode, @Nullable String msg) {
        // Errors get only the base handling, so title keeps whatever value it had before.
        super.handleErrorCode(errorCode, msg);
    }

    @Override
    public void onSuccess(FiatCustomerSupportBean result) {
        // A null result also leaves the previous title untouched.
        if (result != null) {
            this.activity.title = result.getTawk_widget_url();
        }

    }

    public FiatRecordSupportCallback(FiatRecordActivity activity) {
        this.activity = activity;
    }
}
