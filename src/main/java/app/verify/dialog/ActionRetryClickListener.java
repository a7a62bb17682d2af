/*
 * On mTvIKnow only, calls the callback's onCancel and then dismisses the dialog; other ids are
 * ignored.
 */
package app.verify.dialog;

import com.garvarex.exchange.R;

import android.view.View;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

public final class ActionRetryClickListener implements e.u.a.b.b {
   public final ExchangeDialogs.OnStringActionListener callback;

   @Override
   public final void a(BindViewHolder holder, View view, TDialog dialog) {
      r2.j.b.g.b(view, "view");
      if (view.getId() == R.id.mTvIKnow) {
         // onCancel runs while the dialog is still showing; callback is not checked for null, so
         // it has to be set.
         this.callback.onCancel();
         dialog.dismiss();
      }

   }

   public ActionRetryClickListener(ExchangeDialogs.OnStringActionListener callback) {
      super();
      this.callback = callback;
   }
}
