/*
 * Receives a permission result as a Boolean and acts on a BankDepositInfoSubmitActivity. When the
 * permission is granted it creates a BankInfoHelper for the activity and stores it in
 * imageUploader; when it is denied it shows the storage-denied toast. caseId 0 and 1 run identical
 * code, and any other value throws a NullPointerException.
 */
package unnamed;

import com.garvarex.exchange.fiat.activity.BankDepositInfoSubmitActivity;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.ui.new_ui.NewBaseActivity;

import app.common.CommonUtils;
import app.util.BankInfoHelper;
import p2.a.a.d.g;
import com.garvarex.exchange.R;

public final class PermissionResultConsumer implements g {
    public final int caseId;
    public final Object activity;

    @Override // p2.a.a.d.g
    public final void accept(Object o) {
        int i = this.caseId;
        if (i != 0) {
            if (i == 1) {
                // A value that is not a Boolean throws ClassCastException here.
                Boolean bool = (Boolean) o;
                r2.j.b.g.b(bool, "granted");
                if (bool.booleanValue()) {
                    NewBaseActivity newBaseActivity = NewBaseActivity.emptyInstance;
                    String tag = NewBaseActivity.TAG;
                    ((BankDepositInfoSubmitActivity) this.activity).imageUploader = new BankInfoHelper((BankDepositInfoSubmitActivity) this.activity);
                    return;
                }
                // The toast uses the application context from MalFinanceApp, while the message
                // text is resolved through the activity.
                CommonUtils.showToast(MalFinanceApp.appContext, ((BankDepositInfoSubmitActivity) this.activity).getString(R.string.storage_permission_denied));
                return;
            }
            throw null;
        }
        Boolean bool2 = (Boolean) o;
        r2.j.b.g.b(bool2, "granted");
        if (bool2.booleanValue()) {
            NewBaseActivity newBaseActivity2 = NewBaseActivity.emptyInstance;
            String tag2 = NewBaseActivity.TAG;
            ((BankDepositInfoSubmitActivity) this.activity).imageUploader = new BankInfoHelper((BankDepositInfoSubmitActivity) this.activity);
            return;
        }
        CommonUtils.showToast(MalFinanceApp.appContext, ((BankDepositInfoSubmitActivity) this.activity).getString(R.string.storage_permission_denied));
    }

    public PermissionResultConsumer(int i, Object obj) {
        this.caseId = i;
        this.activity = obj;
    }
}
