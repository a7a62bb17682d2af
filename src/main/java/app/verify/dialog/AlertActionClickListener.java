package app.verify.dialog;

import com.garvarex.exchange.R;

import android.view.View;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

/**
 * Cancel (tv_cancel or btn_cancel: the ids its callers register) only dismisses. Confirm (tv_confirm,
 * btn_confirm) calls onConfirm before the dialog is dismissed.
 */
public final class AlertActionClickListener implements e.u.a.b.b {
   public final ExchangeDialogs.OnConfirmListener callback;

   @Override
   public final void a(BindViewHolder holder, View view, TDialog dialog) {
      r2.j.b.g.b(view, "view");
      switch(view.getId()) {
         case R.id.tv_cancel:
         case R.id.btn_cancel:
            dialog.dismiss();
            break;
         case R.id.tv_confirm:
         case R.id.btn_confirm:
            // The callback must be non-null here.
            this.callback.onConfirm();
            dialog.dismiss();
         default:
      }
   }

   public AlertActionClickListener(ExchangeDialogs.OnConfirmListener callback) {
      super();
      this.callback = callback;
   }
}
