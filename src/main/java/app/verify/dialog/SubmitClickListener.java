/*
 * On mBtnOK only, dismisses the dialog and then passes listener with the fixed arguments 0, 1 and
 * null to e.l.a.l.o; other ids are ignored.
 */
package app.verify.dialog;

import com.garvarex.exchange.R;

import android.view.View;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

import app.otc.dialog.PositionListener;

public final class SubmitClickListener implements e.u.a.b.b {
   public final PositionListener listener;

   @Override
   public final void a(BindViewHolder holder, View view, TDialog dialog) {
      r2.j.b.g.b(view, "view");
      if (view.getId() == R.id.mBtnOK) {
         dialog.dismiss();
         // This runs after dismiss, so the dialog is already gone when listener is handed on.
         e.l.a.l.o(this.listener, 0, 1, null);
      }

   }

   public SubmitClickListener(PositionListener listener) {
      super();
      this.listener = listener;
   }
}
