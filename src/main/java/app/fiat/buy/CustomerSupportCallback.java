/*
 * Receives the customer-support response and stores its widget URL on the fiat fragment, replacing
 * any earlier value. Errors get only the base observer's handling.
 */
package app.fiat.buy;

import com.garvarex.exchange.bean.fiat.FiatCustomerSupportBean;
import com.garvarex.exchange.fiat.fragment.FiatFragment;

import app.network.gson.BaseObserver;
import org.jetbrains.annotations.Nullable;
import r2.j.b.Intrinsics;

public final class CustomerSupportCallback extends BaseObserver {

    public final FiatFragment fragment;

    public CustomerSupportCallback(FiatFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleErrorCode(int code, @Nullable String msg) {
        super.handleErrorCode(code, msg);
    }

    @Override
    public void onSuccess(Object res) {
        FiatCustomerSupportBean bean = (FiatCustomerSupportBean) res;
        // A null response leaves customerServiceUrl unchanged.
        if (bean != null) {
            if (fragment == null) {
                // A null fragment ends in a NullPointerException raised by throw null.
                throw null;
            }
            String url = bean.getTawk_widget_url();
            Intrinsics.f(url, "<set-?>");
            fragment.customerServiceUrl = url;
        }
    }
}
