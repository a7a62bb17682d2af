/*
 * Routes two ids in a dialog to an optional listener: mTvConfirm to onLeftClick and mBtnCancel to
 * onRightClick, and dismisses the dialog after each.
 */
package app.verify.dialog;

import com.garvarex.exchange.R;

import android.view.View;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

public final class ConfirmDialogClickListener implements e.u.a.b.b {
   public final boolean keepOpen;
   public final ExchangeDialogs.OnDialogActionListener listener;

   @Override
   public final void a(BindViewHolder holder, View view, TDialog dialog) {
      r2.j.b.g.b(view, "view");
      switch(view.getId()) {
         case R.id.mTvConfirm:
            // keepOpen true only suppresses onLeftClick; the dialog is dismissed in either case.
            if (this.listener != null && !this.keepOpen) {
               this.listener.onLeftClick();
            }

            dialog.dismiss();
            break;
         case R.id.mBtnCancel:
            // A null listener is allowed here too; both ids still dismiss the dialog.
            if (this.listener != null) {
               this.listener.onRightClick();
            }

            dialog.dismiss();
         default:
      }
   }

   public ConfirmDialogClickListener(ExchangeDialogs.OnDialogActionListener listener, boolean keepOpen) {
      super();
      this.listener = listener;
      this.keepOpen = keepOpen;
   }
}
