/*
 * Dismisses the dialog passed to a when the view it receives has id mBtnCancel; any other id is
 * left alone.
 */
package app.verify.dialog;

import com.garvarex.exchange.R;

import android.view.View;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

public final class DismissOnCancelClick implements e.u.a.b.b {
   /**
    * One shared instance is enough, since the class holds no state.
    */
   public static final DismissOnCancelClick INSTANCE = new DismissOnCancelClick();

   @Override
   public final void a(BindViewHolder holder, View view, TDialog dialog) {
      r2.j.b.g.b(view, "view");
      if (view.getId() == R.id.mBtnCancel) {
         dialog.dismiss();
      }

   }
}
