/*
 * Handles two clicks on the recharge screen. Mode 0 copies the shown recharge address to the
 * clipboard and confirms with a snackbar. Mode 1 only shows a snackbar saying an image could not
 * be saved.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.RechargeActivity;

import app.leverage.SnackbarHelper;
import app.common.CommonUtils;

public final class RechargeClickListener implements View.OnClickListener {
   public final Object target;
   public final int mode;

   @Override
   public final void onClick(View view) {
      TextView addressView;
      SnackbarHelper snackbarHelper;
      // Both cases share this variable. It stays null when the activity has no window, and is then
      // passed to showSnackbar as it is.
      View decorView = null;
      Window window;
      switch(this.mode) {
      case 0:
         addressView = (TextView)((RechargeActivity)this.target).findCachedView(R.id.tv_recharge_address);
         // The copy reads from the address text view itself, which is looked up through the
         // activity's view cache.
         CommonUtils.copyToClipboard(addressView);
         snackbarHelper = SnackbarHelper.INSTANCE;
         window = ((RechargeActivity)this.target).getWindow();
         if(window != null) {
            decorView = window.getDecorView();
         }

         snackbarHelper.showSnackbar(decorView, ((RechargeActivity)this.target).getString(R.string.address_copied), true);
         return;
      case 1:
         snackbarHelper = SnackbarHelper.INSTANCE;
         window = ((RechargeActivity)this.target).getWindow();
         if(window != null) {
            decorView = window.getDecorView();
         }

         // This takes the same snackbar path as mode 0, with a different message and false instead
         // of true as the last argument.
         snackbarHelper.showSnackbar(decorView, ((RechargeActivity)this.target).getString(R.string.image_save_failed), false);
         return;
      default:
         throw null;
      }
   }

   public RechargeClickListener(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }
}
