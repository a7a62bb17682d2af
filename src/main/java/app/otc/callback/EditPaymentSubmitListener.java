/*
 * Validates the EditPaymentActivity form for the current payment type and, when every required
 * field is filled, opens a verification dialog whose outcome goes to PaymentSubmitListener. The
 * activity's paymentType string selects one of four rule sets; each checks its fields in a fixed
 * order and toasts only the first empty one, so the user fixes one field per tap. The created
 * dialog is kept in activity.verifyDialog.
 */
package app.otc.callback;

import android.text.TextUtils;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;
import com.garvarex.exchange.new_version.view.CustomizeEditText;
import com.garvarex.exchange.new_version.view.PwdSettingView;
import com.garvarex.exchange.otc.activity.EditPaymentActivity;
import com.garvarex.exchange.widget.ClearEditText;

import app.common.CommonUtils;
import app.verify.dialog.ExchangeDialogs;
import r2.j.b.Intrinsics;

public final class EditPaymentSubmitListener implements CommonlyUsedButton.ButtonClickListener {
    public final EditPaymentActivity activity;

    public EditPaymentSubmitListener(EditPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void submit() {
        // Stays false unless one of the four known types passes all its checks, so an unrecognised
        // paymentType shows no toast and opens no dialog.
        boolean commit = false;
        String type = activity.paymentType;
        // WeChat and Alipay both need a name, an account and an uploaded QR image path; they
        // differ only in the toast texts shown.
        if (Intrinsics.areEqual(type, "otc.payment.wxpay")) {
            if (TextUtils.isEmpty(String.valueOf(((CustomizeEditText) activity.findCachedView(R.id.et_username)).getText()))) {
                CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.name_toast));
            } else if (TextUtils.isEmpty(String.valueOf(((ClearEditText) activity.findCachedView(R.id.et_pay_account)).getText()))) {
                CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.qr_code_number_toast));
            } else if (TextUtils.isEmpty(activity.qrCodePath)) {
                CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.qr_code_toast));
            } else {
                commit = true;
            }
        } else if (Intrinsics.areEqual(type, "otc.payment.alipay")) {
            if (TextUtils.isEmpty(String.valueOf(((CustomizeEditText) activity.findCachedView(R.id.et_username)).getText()))) {
                CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.name_toast));
            } else if (TextUtils.isEmpty(String.valueOf(((ClearEditText) activity.findCachedView(R.id.et_pay_account)).getText()))) {
                CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.zfb_account_toast));
            } else if (TextUtils.isEmpty(activity.qrCodePath)) {
                CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.zfb_qrcode_toast));
            } else {
                commit = true;
            }
        } else if (Intrinsics.areEqual(type, "otc.payment.domestic.bank.transfer")) {
            if (TextUtils.isEmpty(String.valueOf(((CustomizeEditText) activity.findCachedView(R.id.et_username)).getText()))) {
                CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.name_toast));
            } else if (TextUtils.isEmpty(String.valueOf(((ClearEditText) activity.findCachedView(R.id.et_pay_account)).getText()))) {
                CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.deposit_bank_no_toast));
            } else if (TextUtils.isEmpty(String.valueOf(((ClearEditText) activity.findCachedView(R.id.et_bank4deposit)).getText()))) {
                CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.deposit_bank_tips));
            } else if (TextUtils.isEmpty(String.valueOf(((ClearEditText) activity.findCachedView(R.id.et_bank4number)).getText()))) {
                CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.bank_number_tips));
            } else {
                commit = true;
            }
        } else if (Intrinsics.areEqual(type, "otc.payment.thirdParty")) {
            if (TextUtils.isEmpty(((PwdSettingView) activity.findCachedView(R.id.pet_third_party_type)).getText())) {
                CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.third_party_type_tips));
            } else if (TextUtils.isEmpty(String.valueOf(((ClearEditText) activity.findCachedView(R.id.et_third_party_account)).getText()))) {
                CommonUtils.showToast(MalFinanceApp.appContext, activity.getString(R.string.third_party_account_tips, ((PwdSettingView) activity.findCachedView(R.id.pet_third_party_type)).getText()));
            } else {
                commit = true;
            }
        }

        // The dialog comes from the shared default builder and is stored on the activity so it can
        // be referenced after this handler returns.
        if (commit) {
            activity.verifyDialog = ExchangeDialogs.Builder.showCoinNetworkDialog(
                ExchangeDialogs.defaultBuilder,
                activity,
                6,
                new PaymentSubmitListener(activity), 
                0,
                false,
                24
            );
        }
    }
}
