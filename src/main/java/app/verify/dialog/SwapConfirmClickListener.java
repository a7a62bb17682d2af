/*
 * Click handler holding an optional listener, which it calls with the fixed position 0 after a
 * confirm tap.
 */
package app.verify.dialog;

import android.view.View;

import com.garvarex.exchange.R;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

import app.otc.dialog.PositionListener;

/**
 * Confirm button of the swap summary sheet: dismisses the sheet, then hands position 0 to the
 * listener that submits the swap.
 */
public final class SwapConfirmClickListener implements e.u.a.b.b {
   public final PositionListener listener;

   @Override
   public final void a(BindViewHolder holder, View view, TDialog dialog) {
      if (view.getId() == R.id.mTvConfirm) {
         // The sheet is dismissed before onSelect runs, and other ids do nothing. view must not be
         // null, since getId is called on it directly.
         dialog.dismiss();
         if (this.listener != null) {
            this.listener.onSelect(0);
         }
      }
   }

   public SwapConfirmClickListener(PositionListener listener) {
      this.listener = listener;
   }
}
