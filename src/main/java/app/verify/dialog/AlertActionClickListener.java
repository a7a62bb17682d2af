package app.verify.dialog;

import com.garvarex.exchange.R;

import android.view.View;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

/**
 * Cancel only dismisses. mTvSure calls onConfirm before the dialog is dismissed.
 */
public final class AlertActionClickListener implements e.u.a.b.b {
   public final ExchangeDialogs.OnConfirmListener callback;

   @Override
   public final void a(BindViewHolder holder, View view, TDialog dialog) {
      r2.j.b.g.b(view, "view");
      switch(view.getId()) {
         case R.id.mBtnCancel:
            dialog.dismiss();
            break;
         case R.id.mTvSure:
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
