/*
 * Handles the create-order reply for a crypto purchase. On success it opens the returned payment
 * URL in the in-app browser. An error code or an empty URL ends in handleErrorCode, which runs the
 * base handling and then closes the progress dialog.
 */
package app.fiat.bridge;

import android.app.Activity;

import com.garvarex.exchange.bean.fiat.FiatDepositCreateOrderBean;
import com.garvarex.exchange.fiat.activity.CryptoBuyPaymentActivity;
import com.garvarex.exchange.ui.activity.InnerBrowserActivity;

import app.network.gson.BaseObserver;

import org.jetbrains.annotations.Nullable;

public final class CryptoBuyPaymentCallback extends BaseObserver<FiatDepositCreateOrderBean> {
    public final CryptoBuyPaymentActivity activity;

    @Override
    public void handleErrorCode(int errorCode, @Nullable String msg) {
        // The dismissal here happens without any lifecycle check, unlike in onSuccess.
        super.handleErrorCode(errorCode, msg);
        this.activity.dismissProgressDialog();
    }

    @Override
    public void onSuccess(FiatDepositCreateOrderBean result) {
        // A finishing or destroyed activity is left untouched: there is no dismissal and no
        // browser.
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.activity.dismissProgressDialog();
            // A null result only dismisses the dialog and opens nothing.
            if (result != null) {
                String payUrl = result.getPayUrl();
                boolean empty = true;
                if (payUrl.length() != 0) {
                    empty = false;
                }

                if (empty) {
                    // An empty URL goes through the error path with code -1 and a fixed message,
                    // so the dialog is dismissed a second time.
                    this.handleErrorCode(-1, "Payment url is empty!");
                } else {
                    InnerBrowserActivity.Companion companion = InnerBrowserActivity.Companion;
                    Activity context = this.activity;
                    // The browser opens with an empty title and the returned payment URL.
                    companion.start(context, "", result.getPayUrl());
                }
            }

        }
    }

    public CryptoBuyPaymentCallback(CryptoBuyPaymentActivity activity) {
        this.activity = activity;
    }
}
