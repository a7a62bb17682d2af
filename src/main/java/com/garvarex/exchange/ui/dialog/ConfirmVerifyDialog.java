/*
 * Shows a modal dialog that gathers the verification codes a signed-in user must enter before an
 * operation goes ahead, and calls a listener once they are complete. onCreateDialog reads the
 * user's Google and phone check flags to pick verifyType, shows the matching input rows, hands the
 * operationType argument to both code views and wires the two buttons. Text watchers copy the
 * login password and Google code into fields as they are typed, while the phone and email codes
 * are pulled from their views only when confirm is pressed. verifyInput checks the codes
 * verifyType requires, then the login password if needLoginPassword is set, and only when every
 * check passes calls the listener and dismisses.
 */
package com.garvarex.exchange.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.ui.new_ui.ComGetCodeView;
import com.garvarex.exchange.ui.new_ui.ComItemView;

import app.market.coin.LoginManager;
import app.common.CommonUtils;

public class ConfirmVerifyDialog extends DialogFragment {

    public static final String TAG = ConfirmVerifyDialog.class.getSimpleName();
    /**
     * Called from verifyInput only after every check passes; if it is left null, a successful
     * confirm just dismisses.
     */
    public ConfirmListener listener;

    /**
     * Read when the dialog is built, to show the password row, and again on confirm, to require
     * and compare the password, so set it before the dialog is created.
     */
    public boolean needLoginPassword=false;


    /**
     * Replaced by the "operationType" argument in onCreateDialog and passed to both code views as
     * their otype.
     */
    public int operationType=0;
    /**
     * Chooses which codes are required: 0 both Google and phone, 1 Google only, 2 phone only, 3
     * email only, -1 none. Set in onCreateDialog and read again in verifyInput.
     */
    public int verifyType=-1;

    /**
     * mobileCode and emailCode are refreshed from the code views only on confirm; googleCode and
     * loginPassword follow the text watchers.
     */
    public String mobileCode="";
    public String googleCode="";
    public String emailCode="";

    public String loginPassword="";

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_confirm_verify, null);

        TextView login_password_tv =view.findViewById(R.id.login_password_tv);
        ComItemView login_pwd_item=view.findViewById(R.id.login_pwd_item);
        LinearLayout ll_psw=view.findViewById(R.id.ll_psw);
        ll_psw.setVisibility(needLoginPassword ? View.VISIBLE:View.GONE);

        ComItemView google_verification_item=view.findViewById(R.id.google_verification_item);
        LinearLayout ll_google=view.findViewById(R.id.ll_google);
        TextView verify_tv =view.findViewById(R.id.verify_tv);

        TextView mobile_number_tv =view.findViewById(R.id.mobile_number_tv);
        ComGetCodeView mobile_gcv =view.findViewById(R.id.mobile_gcv);
        LinearLayout ll_mobile =view.findViewById(R.id.ll_mobile);

        TextView email_address_tv=view.findViewById(R.id.email_address_tv);
        TextView email_address_info_tv =view.findViewById(R.id.email_address_info_tv);
        ComGetCodeView email_address_gcv =view.findViewById(R.id.email_address_gcv);
        LinearLayout ll_email =view.findViewById(R.id.ll_email);

        Button bt_cancel =view.findViewById(R.id.bt_cancel);
        Button bt_confirm =view.findViewById(R.id.bt_confirm);



        // Example: Google status 1 and phone check 0 gives verifyType 1, Google only. Any other
        // pair, including both 0, gives -1, and a missing user info gives 2, phone only.
        UserInfoData userInfo = LoginManager.getInstance().getUserInfo();
        if(null !=userInfo){
            int google_status = userInfo.getGoogleStatus();
            int phone_status = userInfo.isOpenMobileCheck();
            if(google_status==1 && phone_status==1){
                verifyType=0;
            }else if(google_status==0 && phone_status==1){
                verifyType=2;
            }else if(google_status==1 && phone_status==0){
                verifyType=1;
            }else{
                verifyType=-1;
            }

        }else{
            verifyType=2;

        }

        // Only the Google, phone and email rows change here; the email row keeps its layout
        // visibility except in cases 3 and -1, and the password row was already handled above.
        switch (verifyType){

            //两种都开
            case 0:
                ll_google.setVisibility(View.VISIBLE);
                ll_mobile.setVisibility(View.VISIBLE);
                break;
            //短信验证
            case 2:
                ll_google.setVisibility(View.GONE);
                ll_mobile.setVisibility(View.VISIBLE);

                break;
            //google
            case 1:

                ll_google.setVisibility(View.VISIBLE);
                ll_mobile.setVisibility(View.GONE);
                break;

            case 3://邮箱验证


                ll_google.setVisibility(View.GONE);
                ll_mobile.setVisibility(View.GONE);

                ll_email.setVisibility(View.VISIBLE);

                break;
            case -1:
                ll_google.setVisibility(View.GONE);
                ll_mobile.setVisibility(View.GONE);
                ll_email.setVisibility(View.GONE);

                break;
            default:
                break;

        }


        // Bundle.getInt yields 0 when the key is missing, so that value reaches both code views.
        operationType = getArguments().getInt("operationType");
        mobile_gcv.setOtype(operationType);
        mobile_gcv.setCountry("");
        mobile_gcv.setPhoneNumber("");
        mobile_gcv.setNeedAccount(false);

        email_address_gcv.setOtype(operationType);
        email_address_gcv.showCodeIcon = false;

        //取消
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });


        // The text is trimmed on every edit, so spaces at either end are never part of the
        // password compared on confirm.
        login_pwd_item.getEtInput().addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                loginPassword = s.toString().trim();
            }
        });


        google_verification_item.getEtInput().addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                googleCode = s.toString().trim();
            }
        });

        // Confirm does not dismiss by itself; verifyInput closes the dialog only when all checks
        // pass, so a failed check leaves it open with a toast.
        bt_confirm.setOnClickListener((View.OnClickListener) v -> {
            //校验输入信息是否完整
            verifyInput(mobile_gcv,email_address_gcv,v);
        });




        builder.setView(view);
        builder.setCancelable(false);
        return builder.create();
    }

    /**
     * Checks run in a fixed order and stop at the first gap with one toast. Example: verifyType 0
     * with both the phone and Google codes empty shows only the phone-code message.
     */
    public void verifyInput(ComGetCodeView mobile_gcv, ComGetCodeView email_address_gcv, View v) {
        mobileCode=mobile_gcv.getCode();
        emailCode=email_address_gcv.getCode();

        switch (verifyType){

            //两种都开
            case 0:

                if(TextUtils.isEmpty(mobileCode)) {
                    String msg = getString(R.string.enter_mobile_number_verification_code);
                    CommonUtils.showToast(MalFinanceApp.appContext, msg);
                    return;
                }

                if(TextUtils.isEmpty(googleCode)) {
                    String msg = getString(R.string.enter_google_authentication_code);
                    CommonUtils.showToast(MalFinanceApp.appContext, msg);
                    return;
                }
                break;
            //短信验证
            case 2:
                if(TextUtils.isEmpty(mobileCode)) {
                    String msg = getString(R.string.enter_mobile_number_verification_code);
                    CommonUtils.showToast(MalFinanceApp.appContext, msg);
                    return;
                }
                break;
            //google
            case 1:
                if(TextUtils.isEmpty(googleCode)) {
                    String msg = getString(R.string.enter_google_authentication_code);
                    CommonUtils.showToast(MalFinanceApp.appContext, msg);
                    return;
                }
                break;

            case 3://邮箱验证
                    if(TextUtils.isEmpty(emailCode)){
                        String msg = getString(R.string.verifycode_email_empty);
                        CommonUtils.showToast(MalFinanceApp.appContext, msg);
                        return;
                    }
                break;

            // No code is required here, so the flow goes straight to the optional password check.
            case -1://什么都不输入即可


                break;
            default:
                break;

        }


        // This runs after the code checks, so a missing code is reported before a missing or wrong
        // password.
        if(needLoginPassword){
            if(TextUtils.isEmpty(loginPassword)) {
                String msg = getString(R.string.enter_login_pwd);
                CommonUtils.showToast(MalFinanceApp.appContext, msg);
                return;
            }

            // The trimmed typed password must equal the stored login password exactly; a mismatch
            // shows a toast and keeps the dialog open.
            if(!loginPassword.equals(LoginManager.getInstance().getLoginInfo().getLoginPwd())){
                String msg = getString(R.string.pwd_incorrect);
                CommonUtils.showToast(MalFinanceApp.appContext, msg);
                return;
            }
        }

        // The listener runs before dismiss, while the dialog's fields still hold the entered
        // values.
        if(listener!=null){
            listener.onConfirm();
        }

        dismiss();

    }


    /**
     * The callback carries no arguments; the entered codes and password stay in the dialog's
     * public fields.
     */
    public interface ConfirmListener{
        void onConfirm();
    }

}
