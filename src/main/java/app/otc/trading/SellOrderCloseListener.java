/*
 * Finishes the held NewVersionSellOrderActivity on every click, whatever view it is set on, since
 * onClick never reads the view it receives.
 */
package app.otc.trading;

import android.view.View;

import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionSellOrderActivity;

public final class SellOrderCloseListener implements View.OnClickListener {
   public final NewVersionSellOrderActivity activity;

   @Override
   public final void onClick(View view) {
      this.activity.finish();
   }

   public SellOrderCloseListener(NewVersionSellOrderActivity activity) {
      this.activity = activity;
   }
}
