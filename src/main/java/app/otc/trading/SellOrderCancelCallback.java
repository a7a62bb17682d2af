/*
 * Handles the reply to cancelling a sell order. On success it closes the progress dialog and opens
 * the sell order list through openSellOrderList. On an error code it closes the dialog and shows
 * the server message in a snackbar over the page's decor view.
 */
package app.otc.trading;

import android.view.Window;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionSellOrderActivity;

import org.jetbrains.annotations.Nullable;

public final class SellOrderCancelCallback extends BaseObserver<Object> {

   public final NewVersionSellOrderActivity activity;
   public SellOrderCancelCallback(NewVersionSellOrderActivity activity) {
      this.activity = activity;

   }

   @Override
   public void onSuccess(@Nullable Object jsonObjectResult) {
         activity.dismissProgressDialog();
         NewVersionSellOrderActivity.openSellOrderList(activity);
   }

   @Override
   public void handleErrorCode(int code, @Nullable String msg) {
      // Base handling runs first; the dialog is closed in both outcomes, so a failed cancel does
      // not leave it spinning.
      super.handleErrorCode(code, msg);
      activity.dismissProgressDialog();
      Window window = activity.getWindow();
      SnackbarHelper.INSTANCE.showSnackbar(window != null ?
              window.getDecorView() : null, msg, false);
   }
}
