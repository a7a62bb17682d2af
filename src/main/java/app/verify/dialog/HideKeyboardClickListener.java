/*
 * For mImgClose only, passes the held activity to e.g.a.a.g.a and then dismisses the dialog; any
 * other id is ignored.
 */
package app.verify.dialog;

import com.garvarex.exchange.R;

import android.app.Activity;
import android.view.View;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

public final class HideKeyboardClickListener implements e.u.a.b.b {
   public final Activity activity;

   @Override
   public final void a(BindViewHolder holder, View view, TDialog dialog) {
      r2.j.b.g.b(view, "view");
      if (view.getId() == R.id.mImgClose) {
         // This call runs before dismiss, while the dialog is still showing.
         e.g.a.a.g.a(this.activity);
         dialog.dismiss();
      }

   }

   public HideKeyboardClickListener(Activity activity) {
      super();
      this.activity = activity;
   }
}
