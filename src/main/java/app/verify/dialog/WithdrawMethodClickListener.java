/*
 * Maps taps in a withdraw-method dialog to callback keys. The chain row always reports
 * withdraw_method_chain and dismisses the dialog, while the internal row does so only when
 * internalEnabled is true.
 */
package app.verify.dialog;

import android.view.View;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

import kotlin.jvm.functions.Function1;
import com.garvarex.exchange.R;

public final class WithdrawMethodClickListener implements e.u.a.b.b {
   public final Function1 callback;
   public final boolean internalEnabled;

   @Override
   public final void a(BindViewHolder holder, View view, TDialog dialog) {
      switch(view.getId()) {
      case R.id.rl_withdraw_method_chain:
         this.callback.invoke("withdraw_method_chain");
         dialog.dismiss();
         break;
      case R.id.rl_withdraw_method_internal:
         // When internalEnabled is false, a tap on the internal row does nothing and the dialog
         // stays open.
         if(this.internalEnabled) {
            this.callback.invoke("withdraw_method_internal");
            dialog.dismiss();
         }
         break;
      default:
         break;
      }

   }

   public WithdrawMethodClickListener(Function1 callback, boolean internalEnabled) {
      this.callback = callback;
      this.internalEnabled = internalEnabled;
   }
}
