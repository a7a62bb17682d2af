/*
 * Dismisses a dialog on iv_close. On mTvContinue it dismisses the dialog and reports to callback
 * the position fixed at construction.
 */
package app.verify.dialog;

import com.garvarex.exchange.R;

import android.view.View;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

public final class PositionSelectClickListener implements e.u.a.b.b {
   /**
    * Set once in the constructor; the tapped view does not change it.
    */
   public final int position;
   public final ExchangeDialogs.OnIndexSelectListener callback;

   /** The close-only form the fiat country picker uses: iv_close dismisses, nothing is reported. */
   public static final PositionSelectClickListener INSTANCE = new PositionSelectClickListener(null, 0);

   @Override
   public final void a(BindViewHolder holder, View view, TDialog dialog) {
      r2.j.b.g.b(view, "view");
      if (view.getId() == R.id.iv_close) {
         dialog.dismiss();
      } else if (view.getId() == R.id.mTvContinue && this.callback != null) {
         dialog.dismiss();
         this.callback.onIndexSelected(this.position);
      }

   }

   public PositionSelectClickListener(ExchangeDialogs.OnIndexSelectListener callback, int position) {
      super();
      this.callback = callback;
      this.position = position;
   }
}
