/*
 * Runs when a view in a TDialog triggers it: only the mTvConfirm view leads to anything, which is
 * dismissing the dialog and then passing the stored PositionListener with 0, 1 and null to
 * CommonUtils.refresh. Every other view id is ignored.
 */
package app.verify.dialog;

import android.view.View;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;

import app.otc.dialog.PositionListener;
import app.common.CommonUtils;
import com.garvarex.exchange.R;

public final class CloseDialogClickListener implements e.u.a.b.b {
   public final PositionListener presenter;

   @Override
   public final void a(BindViewHolder holder, View view, TDialog dialog) {
      if(view.getId() == R.id.mTvConfirm) {
         dialog.dismiss();
         CommonUtils.refresh(this.presenter, 0, 1, null);
      }

   }

   public CloseDialogClickListener(PositionListener presenter) {
      this.presenter = presenter;
   }
}
