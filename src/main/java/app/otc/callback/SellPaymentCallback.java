/*
 * Collects the sell activity's payment methods. Each PaymentBean in a successful list response is
 * appended to payBeans as a TempPayBean of its title, payment and icon. An error code closes the
 * progress dialog and shows the server message as a toast.
 */
package app.otc.callback;

import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.activity.SellActivity;
import com.garvarex.exchange.otc.bean.PaymentBean;
import com.garvarex.exchange.otc.bean.TempPayBean;

import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.Nullable;

import app.network.gson.BaseObserver;
import app.common.CommonUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SellPaymentCallback extends BaseObserver {
    public final SellActivity activity;

    @Override
    public void onSuccess(Object t) {
        ArrayList arrayList = (ArrayList) t;
        // The progress dialog is closed before the null check, so it closes even when the list is
        // null.
        this.activity.dismissProgressDialog();
        Boolean bool;
        if (arrayList != null) {
            bool = !arrayList.isEmpty();
        } else {
            bool = null;
        }
        // A null list never reaches the loop: this branch calls Intrinsics.l() and then throws
        // null, while an empty list simply adds nothing.
        if (bool == null) {
            Intrinsics.l();
            throw null;
        } else if (bool.booleanValue()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                PaymentBean paymentBean = (PaymentBean) it.next();
                this.activity.payBeans.add(new TempPayBean(paymentBean.getTitle(), paymentBean.getPayment(), paymentBean.getIcon()));
            }
        }
    }

    @Override
    public void handleErrorCode(int i, @Nullable String str) {
        super.handleErrorCode(i, str);
        this.activity.dismissProgressDialog();
        CommonUtils.showToast(MalFinanceApp.appContext, str);
    }

    public SellPaymentCallback(SellActivity sellActivity) {
        this.activity = sellActivity;
    }
}
