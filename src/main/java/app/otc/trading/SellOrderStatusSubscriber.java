/*
 * Reloads the sell order detail for activity.orderId each time a value arrives, but only while the
 * user is logged in. The reply goes to SellOrderInfoCallback, which updates the page without a
 * progress dialog. Errors and completion from the source are ignored, with nothing shown to the
 * user.
 */
package app.otc.trading;

import app.api.ApiManager;
import app.util2.AppUtils;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionSellOrderActivity;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import org.jetbrains.annotations.NotNull;

public final class SellOrderStatusSubscriber extends p2.a.a.g.c {
   public final NewVersionSellOrderActivity activity;
   public SellOrderStatusSubscriber(NewVersionSellOrderActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onNext(Object o) {
       // Each value is cast to Number, so a value of another type throws here before any request
       // is made.
       String.valueOf(((Number)o).longValue());
       // Reloads the order detail while logged in
       if (AppUtils.isLoggedIn("LoginManager.getInstance()")) {
          // Creates the shared ApiManager on first use; the second check inside the lock stops a
          // waiting thread from creating another instance.
          if (ApiManager.instance == null) {
             synchronized (ApiManager.class) {
                if (ApiManager.instance == null) {
                   ApiManager.instance = new ApiManager(null);
                }
             }
          }
          ApiManager apiManager = ApiManager.instance;
          // Observed on the Android main thread so SellOrderInfoCallback can update the views.
          apiManager.getOtcOrderDetail(activity.orderId).subscribeOn(p2.a.a.h.a.b)
                  .observeOn(AndroidSchedulers.mainThread()).subscribe(new SellOrderInfoCallback(activity));
       }

   }

   /**
    * Errors are dropped here with no message or retry.
    */
   @Override
   public void onError(@NotNull Throwable e) {

   }

   @Override
   public void onComplete() {
   }
}
