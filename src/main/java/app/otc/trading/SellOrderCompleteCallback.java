/*
 * Handles the reply to completing a sell order. On success it closes the progress dialog and
 * finishes the sell order page. On an error code it closes the dialog, keeps the page open and
 * shows the server message in a snackbar.
 */
package app.otc.trading;

import android.view.Window;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionSellOrderActivity;

import org.jetbrains.annotations.Nullable;

public final class SellOrderCompleteCallback extends BaseObserver<Object> {

   public final NewVersionSellOrderActivity activity;
   public SellOrderCompleteCallback(NewVersionSellOrderActivity activity) {
      this.activity = activity;

   }

   @Override
   public void onSuccess(@Nullable Object jsonObjectResult) {
      activity.dismissProgressDialog();
      // The dialog is dismissed before finishing, so it is not left over the closing page.
      activity.finish();
   }

   @Override
   public void handleErrorCode(int code, @Nullable String msg) {
      super.handleErrorCode(code, msg);
      activity.dismissProgressDialog();
      Window window = activity.getWindow();
      SnackbarHelper.INSTANCE.showSnackbar(window != null ?
              window.getDecorView() : null, msg, false);
   }
}
