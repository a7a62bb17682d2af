/*
 * Refreshes the sell order page from an order-detail reply by passing the OTCOrderDetailBean to
 * showOrderDetail. Unlike SellOrderLayoutCallback, it neither dismisses a progress dialog nor
 * changes layout visibility. That makes it suitable for the repeated reloads
 * SellOrderStatusSubscriber sends.
 */
package app.otc.trading;

import android.view.Window;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionSellOrderActivity;
import com.garvarex.exchange.otc.bean.OTCOrderDetailBean;

import org.jetbrains.annotations.Nullable;

public final class SellOrderInfoCallback extends BaseObserver {

   public final NewVersionSellOrderActivity activity;
   public SellOrderInfoCallback(NewVersionSellOrderActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(Object jsonObjectResult) {
      // A reply of another type makes this cast throw; a null reply is skipped, leaving the page
      // as it was.
      OTCOrderDetailBean bean = (OTCOrderDetailBean) jsonObjectResult;
      if (bean != null){
         activity.showOrderDetail(bean);
      }
   }

   @Override
   public void handleErrorCode(int code_, @Nullable String msg) {
      super.handleErrorCode(code_, msg);
      Window window = activity.getWindow();
      SnackbarHelper.INSTANCE.showSnackbar(window != null ?
              window.getDecorView() : null, msg, false);
   }
}
