package app.verify.dialog;

import com.garvarex.exchange.R;

import android.view.View;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

/**
 * Only mTvContinue reacts. The dialog is dismissed before the fixed position is reported.
 */
public final class PositionSelectClickListener implements e.u.a.b.b {
   public final int position;
   public final ExchangeDialogs.OnIndexSelectListener callback;

   @Override
   public final void a(BindViewHolder holder, View view, TDialog dialog) {
      r2.j.b.g.b(view, "view");
      if (view.getId() == R.id.mTvContinue) {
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
