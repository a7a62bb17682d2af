/*
 * Relabels the buy page's cancel button on each countdown tick with the seconds left, followed by
 * the cancel text.
 */
package app.otc.trading;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionOTCBuyActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;

import io.reactivex.rxjava3.functions.Consumer;

public final class CountdownTickConsumer<T> implements Consumer {
   public CountdownTickConsumer(NewVersionOTCBuyActivity activity) {
      this.activity = activity;
   }
   @Override
   public final void accept(Object value) {
      // Each tick must be a Long, or this cast throws. It is subtracted from remainingSeconds:
      // with 60 remaining and a tick of 15, the button reads "45s " followed by the cancel text.
      Long t = (Long)value;
      CommonlyUsedButton cub = (CommonlyUsedButton) this.activity._$_findCachedViewById(R.id.btn_cancel);
      long remaining = this.activity.remainingSeconds;
      cub.setContent(remaining - t + "s " + this.activity.getString(R.string.otc_cancel_order));

   }

   public final  NewVersionOTCBuyActivity activity;
}
