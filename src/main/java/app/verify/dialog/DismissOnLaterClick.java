package app.verify.dialog;

import com.garvarex.exchange.R;

import android.view.View;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

/**
 * Shared instance dismisses the dialog when mTvIKnow is clicked; the bank-deposit tips form also
 * reports tv_exec_fiat_guide.
 */
public final class DismissOnLaterClick implements e.u.a.b.b {
   public static final DismissOnLaterClick INSTANCE = new DismissOnLaterClick();

   /** Set by the bank-deposit tips form: tv_exec_fiat_guide dismisses and reports position. */
   public final ExchangeDialogs.OnIndexSelectListener callback;
   public final int position;

   public DismissOnLaterClick() {
      this(null, 0);
   }

   public DismissOnLaterClick(ExchangeDialogs.OnIndexSelectListener callback, int position) {
      this.callback = callback;
      this.position = position;
   }

   @Override
   public final void a(BindViewHolder holder, View view, TDialog dialog) {
      r2.j.b.g.b(view, "view");
      if (view.getId() == R.id.mTvIKnow) {
         dialog.dismiss();
      } else if (view.getId() == R.id.tv_exec_fiat_guide && this.callback != null) {
         dialog.dismiss();
         this.callback.onIndexSelected(this.position);
      }

   }
}
