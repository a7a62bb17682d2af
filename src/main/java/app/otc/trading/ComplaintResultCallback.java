/*
 * Ends the complaint flow once the appeal request succeeds. It opens the order detail for the
 * activity's orderId, on the buy or sell order screen as otcTradingType selects, and then closes
 * the complaint page. On an error code the server message is shown as a toast and the complaint
 * page stays open.
 */
package app.otc.trading;

import app.common.CommonUtils;
import app.network.gson.BaseObserver;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.new_version.activity.otcTrading.NewComplaintActivity;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionBuyOrderActivity;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionSellOrderActivity;

import org.jetbrains.annotations.Nullable;

public final class ComplaintResultCallback extends BaseObserver<Object> {

   public final NewComplaintActivity activity;
   public ComplaintResultCallback(NewComplaintActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(@Nullable Object jsonObjectResult) {
      if (activity.otcTradingType) {
         NewVersionBuyOrderActivity.openOrderDetail(activity,activity.orderId);
      } else {
         NewVersionSellOrderActivity.openOrderDetail(activity,activity.orderId);
      }
      // Runs after the detail screen is started, so the user lands on the order rather than back
      // on the complaint form.
      activity.finish();
   }

   @Override
   public void handleErrorCode(int code, @Nullable String message) {
      super.handleErrorCode(code, message);
      CommonUtils.showToast(MalFinanceApp.appContext,message);
   }
}
