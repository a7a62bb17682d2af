package app.verify.dialog;

import com.garvarex.exchange.R;

import android.view.View;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

/**
 * Cancel (tv_cancel, the id its caller registers) only dismisses. tv_confirm calls onConfirm while
 * the dialog is still showing, then dismisses it.
 */
public final class ConfirmDismissClickListener implements e.u.a.b.b {
   public final ExchangeDialogs.OnConfirmListener callback;

   @Override
   public final void a(BindViewHolder holder, View view, TDialog dialog) {
      r2.j.b.g.b(view, "view");
      switch(view.getId()) {
         case R.id.tv_cancel:
            dialog.dismiss();
            break;
         case R.id.tv_confirm:
            // The callback must be non-null for this branch.
            this.callback.onConfirm();
            dialog.dismiss();
         default:
      }
   }

   public ConfirmDismissClickListener(ExchangeDialogs.OnConfirmListener callback) {
      super();
      this.callback = callback;
   }
}
