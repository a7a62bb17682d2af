/*
 * Dismisses the dialog passed to a when the view it receives has id mTvIKnow; any other id is
 * ignored.
 */
package app.verify.dialog;

import com.garvarex.exchange.R;

import android.view.View;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

public final class DismissOnOkClick implements e.u.a.b.b {
   /**
    * One shared instance is enough, since the class holds no state.
    */
   public static final DismissOnOkClick INSTANCE = new DismissOnOkClick();

   @Override
   public final void a(BindViewHolder holder, View view, TDialog dialog) {
      r2.j.b.g.b(view, "view");
      if (view.getId() == R.id.mTvIKnow) {
         dialog.dismiss();
      }

   }
}
