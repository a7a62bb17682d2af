/*
 * Handles an order-detail reply on the sell order page. It closes the progress dialog, makes the
 * trading layout and the screening view visible, and then shows the order detail from the
 * OTCOrderDetailBean. On an error code it closes the dialog and shows the server message in a
 * snackbar. In that case the layouts are not made visible.
 */
package app.otc.trading;

import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import app.leverage.SnackbarHelper;
import app.network.gson.BaseObserver;
import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionSellOrderActivity;
import com.garvarex.exchange.new_version.view.NewScreeningView;
import com.garvarex.exchange.otc.bean.OTCOrderDetailBean;

import org.jetbrains.annotations.Nullable;

public final class SellOrderLayoutCallback extends BaseObserver {

   public final NewVersionSellOrderActivity activity;
   public SellOrderLayoutCallback(NewVersionSellOrderActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(Object jsonObjectResult) {
      // A reply of another type throws here, before the dialog is dismissed.
      OTCOrderDetailBean bean = (OTCOrderDetailBean) jsonObjectResult;
      // The dialog closes and both layouts become visible even when the bean is null, so a null
      // reply shows the page without filling in any detail.
      activity.dismissProgressDialog();
      LinearLayout llTradingLayout = (LinearLayout)
              this.activity._$_findCachedViewById(R.id.ll_trading_layout);
      if (llTradingLayout != null) {
         llTradingLayout.setVisibility(View.VISIBLE);
      }

      NewScreeningView nsvLayout = (NewScreeningView)this.
              activity._$_findCachedViewById(R.id.nsv_layout);
      if (nsvLayout != null) {
         nsvLayout.setVisibility(View.VISIBLE);
      }
      // The detail is filled only after the layouts are visible.
      if (bean != null){
         activity.showOrderDetail(bean);
      }
   }

   @Override
   public void handleErrorCode(int code_, @Nullable String msg) {
      super.handleErrorCode(code_, msg);
      activity.dismissProgressDialog();
      Window window = activity.getWindow();
      SnackbarHelper.INSTANCE.showSnackbar(window != null ?
              window.getDecorView() : null, msg, false);
   }
}
