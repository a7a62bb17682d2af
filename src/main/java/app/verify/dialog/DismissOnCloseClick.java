/*
 * Dismisses the dialog passed to a when the view it receives has id mImgClose; any other id is
 * ignored.
 */
package app.verify.dialog;

import com.garvarex.exchange.R;

import android.view.View;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

public final class DismissOnCloseClick implements e.u.a.b.b {
   public static final DismissOnCloseClick INSTANCE = new DismissOnCloseClick();
   /**
    * instance is the same object as INSTANCE, so either name gives the one stateless listener.
    */
   public static final DismissOnCloseClick instance = INSTANCE;

   @Override
   public final void a(BindViewHolder holder, View view, TDialog dialog) {
      r2.j.b.g.b(view, "view");
      if (view.getId() == R.id.mImgClose) {
         dialog.dismiss();
      }

   }
}
