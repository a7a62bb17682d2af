/*
 * Handles both outcomes of a request made from NewVersionOTCBuyActivity, and in each case
 * dismisses the activity's loading state. On success it reads the sequence field of the JSON
 * reply, opens the order detail for that id and finishes the buy screen. On error it shows a
 * dialog, a snackbar or nothing, depending on the code.
 */
package app.otc.trading;

import com.garvarex.exchange.R;

import android.view.View;
import android.view.Window;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionBuyOrderActivity;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionOTCBuyActivity;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;
import app.verify.dialog.ExchangeDialogs;

import org.jetbrains.annotations.Nullable;

public final class OtcBuyCallback extends BaseObserver {
   public final NewVersionOTCBuyActivity activity;

   @Override
   public void handleErrorCode(int code, @Nullable String message) {
      // super sees the code first; the loading state is dismissed only after that.
      super.handleErrorCode(code, message);
      this.activity.dismissLoading();
      // these codes get a dialog, all others a snackbar
      if (code != 2062
              && code != 2007
              && code != 2039) {
         // Code -1 shows neither a snackbar nor a dialog, so it gets only super's handling and the
         // dismissal above.
         if (code != -1) {
            SnackbarHelper snackbarHelper = SnackbarHelper.instance;
            Window window = this.activity.getWindow();
            View decorView;
            // Without a window, decorView stays null and showSnackbar is still called with it.
            if(window != null) {
               decorView = window.getDecorView();
            } else decorView = null;
            snackbarHelper.showSnackbar(decorView, message, false);
         }

      } else {
         ExchangeDialogs.DialogBuilder dialogBuilder = ExchangeDialogs.defaultBuilder;
         NewVersionOTCBuyActivity owner = this.activity;
         String text = message;
         // A null message becomes an empty string for the dialog text; the snackbar path passes
         // message as is, null included.
         if (message == null) {
            text = "";
         }

         AlertOkListener okListener = new AlertOkListener();
         String okText = this.activity.getString(R.string.alert_common_iknow);
         r2.j.b.g.b(okText, "getString(R.string.alert_common_iknow)");
         // The third argument is empty and okText goes last; AlertOkListener's onConfirm does
         // nothing.
         dialogBuilder.showTwoButtonDialog(owner, text, okListener, "", okText);
      }
   }

   @Override
   public void onSuccess(Object t) {
      // The cast throws ClassCastException if the reply is not a JsonObject; a null reply passes
      // through.
      JsonObject json = (JsonObject)t;
      Boolean hasSequence;
      this.activity.dismissLoading();
      // hasSequence is null only when the reply itself is null, which returns below without
      // navigating.
      if(json != null) hasSequence = json.has("sequence"); else hasSequence = null;


      if(hasSequence == null) {
         return;
      } else {
         // Without a sequence key the screen stays open. Example: a reply {"sequence": 123} is
         // read by getAsString as "123" and passed on as orderId.
         if (hasSequence.booleanValue()) {
            JsonElement sequence = json.get("sequence");
            r2.j.b.g.b(sequence, "t.get(\"sequence\")");
            String orderId = sequence.getAsString();
            NewVersionOTCBuyActivity owner = this.activity;
            r2.j.b.g.b(orderId, "orderId");
            NewVersionBuyOrderActivity.openOrderDetail(owner, orderId);
            // finish comes after openOrderDetail, so the buy screen closes only once the detail
            // screen has been opened from it.
            this.activity.finish();
         }

      }
   }

   public OtcBuyCallback(NewVersionOTCBuyActivity activity) {
      this.activity = activity;
   }
}
