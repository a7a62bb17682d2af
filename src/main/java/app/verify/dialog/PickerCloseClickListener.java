package app.verify.dialog;

import com.garvarex.exchange.R;

import android.view.View;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

import app.otc.dialog.PositionListener;

/**
 * The tip's button (mTvConfirm, or tv_confirm in WithdrawActivity's tip: the ids its callers register)
 * dismisses the dialog before passing a non-null listener on. The close icon (mIvClose, iv_close)
 * dismisses it without touching the listener.
 */
public final class PickerCloseClickListener implements e.u.a.b.b {
   public final PositionListener listener;

   @Override
   public final void a(BindViewHolder holder, View view, TDialog dialog) {
      r2.j.b.g.b(view, "view");
      switch(view.getId()) {
         case R.id.mTvConfirm:
         case R.id.tv_confirm:
            dialog.dismiss();
            if (this.listener != null) {
               e.l.a.l.o(this.listener, 0, 1, null);
            }
            break;
         case R.id.mIvClose:
         case R.id.iv_close:
            dialog.dismiss();
         default:
      }
   }

   public PickerCloseClickListener(PositionListener listener) {
      super();
      this.listener = listener;
   }
}
