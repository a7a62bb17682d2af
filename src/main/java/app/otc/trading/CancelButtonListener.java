/*
 * Closes the OTC buy page when the cancel button is tapped, by finishing the activity passed to
 * it.
 */
package app.otc.trading;

import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionOTCBuyActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;

public final class CancelButtonListener implements CommonlyUsedButton.ButtonClickListener {

   public CancelButtonListener(NewVersionOTCBuyActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onButtonClick() {
      this.activity.finish();
   }

   public final  NewVersionOTCBuyActivity activity;
}
