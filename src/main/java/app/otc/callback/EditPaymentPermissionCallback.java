/*
 * Consumes the result of a permission request for EditPaymentActivity: a grant lets the
 * BankInfoHelper continue, a refusal shows a toast.
 */
package app.otc.callback;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.activity.EditPaymentActivity;

import app.common.CommonUtils;
import app.util.BankInfoHelper;
import p2.a.a.d.g;

public final class EditPaymentPermissionCallback<T> implements g {
    public final EditPaymentActivity activity;

    public EditPaymentPermissionCallback(EditPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object obj) {
        // The emitted object is unboxed as a Boolean; when true but no helper exists, the grant
        // has no effect.
        if (((Boolean) obj).booleanValue()) {
            BankInfoHelper bankInfoHelper = activity.bankInfoHelper;
            if (bankInfoHelper != null) {
                bankInfoHelper.handlePermissionGranted();
            }
        } else {
            CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.switch_photo));
        }
    }
}
