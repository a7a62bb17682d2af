/*
 * Handles taps on ComGetCodeView's get-code control. When showCodeIcon is true the phone number is
 * checked and ComGetCodeView.requestCode is called; otherwise the email is checked and resendCode
 * is called. If the view needs an account and the matching phone number or email is empty, a toast
 * asks for it and no request is sent.
 */
package app.ui.callbacks;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.ui.new_ui.ComGetCodeView;

import r2.j.b.Intrinsics;

import app.common.CommonUtils;

public final class GetCodeClickListener implements View.OnClickListener {
    public final Context context;
    public final ComGetCodeView view;

    public GetCodeClickListener(ComGetCodeView comGetCodeView, Context context2) {
        this.view = comGetCodeView;
        this.context = context2;
    }

    public final void onClick(View view2) {
        if (this.view.showCodeIcon) {
            // The empty check applies only when needAccount is true; with needAccount false a code
            // is requested even when no phone number has been entered.
            if (!this.view.needAccount || !TextUtils.isEmpty(this.view.phoneNumber)) {
                ComGetCodeView comGetCodeView = this.view;
                if (comGetCodeView.otype == 1) {
                    ComGetCodeView.requestCode(comGetCodeView, this.context, false);
                } else {
                    ComGetCodeView.requestCode(comGetCodeView, this.context, false);
                }
            } else {
                Context context2 = this.view.getContext();
                Intrinsics.b(context2, "getContext()");
                // The message text comes from the view's application context and is shown through
                // the app-wide toast helper.
                CommonUtils.showToast(MalFinanceApp.instance, context2.getApplicationContext().getString(R.string.login_toast_noPhone));
            }
        } else if (!this.view.needAccount || !TextUtils.isEmpty(this.view.email)) {
            ComGetCodeView comGetCodeView2 = this.view;
            if (comGetCodeView2.otype == 1) {
                comGetCodeView2.resendCode(this.context, false);
            } else {
                comGetCodeView2.resendCode(this.context, false);
            }
        } else {
            Context context3 = this.view.getContext();
            Intrinsics.b(context3, "getContext()");
            CommonUtils.showToast(MalFinanceApp.instance, context3.getApplicationContext().getString(R.string.login_toast_noEmail));
        }
    }
}
