/*
 * Runs when the buy page's countdown ends. It sets the cancel button text to the 60-second label
 * and then finishes the activity.
 */
package app.otc.trading;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionOTCBuyActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;
import app.util2.AppUtils;

import io.reactivex.rxjava3.functions.Action;

public final class CountdownFinishAction implements Action {
   @Override
   public final void run() {
      CommonlyUsedButton button = (CommonlyUsedButton) this.activity._$_findCachedViewById(R.id.btn_cancel);
      String content = AppUtils.newBuilderString("60s").append(this.activity.getString(R.string.otc_cancel_order)).toString();
      button.setContent(content);
      // The page closes here without any user action, right after the label is written.
      this.activity.finish();
   }

   public CountdownFinishAction(NewVersionOTCBuyActivity activity) {
      this.activity = activity;
   }

   public final  NewVersionOTCBuyActivity activity;
}
