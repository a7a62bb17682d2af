/*
 * Sets up a verification-code dialog that asks for one code, chosen from the user's data in a
 * fixed priority: Google when getGoogleStatus() is 1, else email when an email is present, else
 * phone when isOpenMobileCheck() is 1. a() first passes false for the account field, the line and
 * all four input layouts, then passes true for the chosen one and wires the confirm button. The
 * click handler checks the same priority against userInfo and reads the matching ComVerifyView's
 * code. It then either shows a toast for an empty code or hands the code to the listener.
 */
package app.verify.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.new_version.view.ComVerifyView;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;
import com.timmy.tdialog.base.BindViewHolder;

import org.jetbrains.annotations.Nullable;

import app.common.CommonUtils;
import com.garvarex.exchange.R;

public final class VerifyCodeBinder2 implements e.u.a.b.a {
   public final UserInfoData userInfo;
   public final Context context;
   public final ExchangeDialogs.OnQuadStringCallback listener;

   @Override
   public final void a(@Nullable final BindViewHolder holder) {
      holder.a(R.id.ce_account, false);
      holder.a(R.id.v_line, false);
      holder.a(R.id.rl_pwd_layout, false);
      holder.a(R.id.rl_google_layout, false);
      holder.a(R.id.rl_mail_layout, false);
      holder.a(R.id.rl_phone_layout, false);
      // The button starts enabled and is disabled only when no method applies. Every later use is
      // null-checked in case the layout lacks tv_confirm.
      CommonlyUsedButton button = (CommonlyUsedButton)holder.getView(R.id.tv_confirm);
      if(button != null) {
         button.setButtonEnabled(true);
      }

      // The order of these branches sets the priority: a user who has Google enabled and also has
      // an email still gets only the Google layout.
      if(this.userInfo.getGoogleStatus() == 1) {
         holder.a(R.id.rl_google_layout, true);
         holder.d(R.id.tv_google_title, this.context.getString(R.string.google_verification_code));
      } else if(!TextUtils.isEmpty(this.userInfo.getEmail())) {
         holder.a(R.id.rl_mail_layout, true);
         holder.d(R.id.tv_mail_title, this.userInfo.getEmail());
         ComVerifyView emailView = (ComVerifyView)holder.getView(R.id.cv_content_mail);
         if(emailView != null) {
            emailView.setOtypeForEmail(30);
         }

         // cv_content_mail is fetched a second time for configure, which receives -1 here where
         // the phone branch passes 1.
         emailView = (ComVerifyView)holder.getView(R.id.cv_content_mail);
         if(emailView != null) {
            ComVerifyView.configure(emailView, -1, false, null, null, 14);
         }
      } else if(this.userInfo.isOpenMobileCheck() == 1) {
         holder.a(R.id.rl_phone_layout, true);
         holder.d(R.id.tv_phone_title, this.userInfo.getMobileNumber());
         ComVerifyView phoneView = (ComVerifyView)holder.getView(R.id.cv_content_phone);
         if(phoneView != null) {
            phoneView.setOtypeForPhone(30);
         }

         phoneView = (ComVerifyView)holder.getView(R.id.cv_content_phone);
         if(phoneView != null) {
            ComVerifyView.configure(phoneView, 1, false, null, null, 14);
         }
      } else {
         holder.a(R.id.rl_phone_layout, false);
         if(button != null) {
            button.setButtonEnabled(false);
         }
      }

      if(button != null) {
         button.setListener(new CommonlyUsedButton.ButtonClickListener() {
            @Override
            public void onClick() {
               String code;
               ComVerifyView codeView;
               // The conditions are read from userInfo when the button is tapped, not captured
               // when a() ran, so they follow whatever userInfo reports at that moment.
               if(VerifyCodeBinder2.this.userInfo.getGoogleStatus() == 1) {
                  // The labelled block yields the view's code, or an empty string when the holder,
                  // the view or its code is null. That lets the single emptiness check below cover
                  // all three cases.
                  readCode: {
                     if(holder != null) {
                        codeView = (ComVerifyView)holder.getView(R.id.cv_content_google);
                        if(codeView != null) {
                           code = codeView.getCode();
                           if(code != null) {
                              break readCode;
                           }
                        }
                     }

                     code = "";
                  }

                  if(TextUtils.isEmpty(code)) {
                     String message = VerifyCodeBinder2.this.context.getString(R.string.google_code_required);
                     CommonUtils.showToast(MalFinanceApp.appContext, message);
                  } else {
                     // The phone code goes in the first argument, the email code in the second and
                     // the Google code in the third. The unused slots get empty strings and the
                     // last argument is always null.
                     VerifyCodeBinder2.this.listener.onSubmitCallback("", "", code, null);
                  }
               } else if(!TextUtils.isEmpty(VerifyCodeBinder2.this.userInfo.getEmail())) {
                  readCode: {
                     if(holder != null) {
                        codeView = (ComVerifyView)holder.getView(R.id.cv_content_mail);
                        if(codeView != null) {
                           code = codeView.getCode();
                           if(code != null) {
                              break readCode;
                           }
                        }
                     }

                     code = "";
                  }

                  if(TextUtils.isEmpty(code)) {
                     String message = VerifyCodeBinder2.this.context.getString(R.string.email_code_required);
                     CommonUtils.showToast(MalFinanceApp.appContext, message);
                  } else {
                     VerifyCodeBinder2.this.listener.onSubmitCallback("", code, "", null);
                  }
               } else if(VerifyCodeBinder2.this.userInfo.isOpenMobileCheck() == 1) {
                  readCode: {
                     if(holder != null) {
                        codeView = (ComVerifyView)holder.getView(R.id.cv_content_phone);
                        if(codeView != null) {
                           code = codeView.getCode();
                           if(code != null) {
                              break readCode;
                           }
                        }
                     }

                     code = "";
                  }

                  if(TextUtils.isEmpty(code)) {
                     String message = VerifyCodeBinder2.this.context.getString(R.string.sms_code_required);
                     CommonUtils.showToast(MalFinanceApp.appContext, message);
                  } else {
                     VerifyCodeBinder2.this.listener.onSubmitCallback(code, "", "", null);
                  }
               }

            }
         });
      }

   }

   public VerifyCodeBinder2(UserInfoData userInfo, Context context, ExchangeDialogs.OnQuadStringCallback listener) {
      this.userInfo = userInfo;
      this.context = context;
      this.listener = listener;
   }
}
