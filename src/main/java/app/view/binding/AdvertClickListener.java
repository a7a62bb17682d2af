/*
 * Forwards a button tap to the adapter's OtcAdvertCallback with the advert bound at construction.
 * A null advert throws NullPointerException before the callback is used.
 */
package app.view.binding;

import com.garvarex.exchange.bean.otc.OTCCommdityBean;
import com.garvarex.exchange.new_version.adapter.NewOTCTradingAdapter;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;

import app.exchange.screening.listener.OtcAdvertCallback;

public final class AdvertClickListener implements CommonlyUsedButton.ButtonClickListener {
   public final NewOTCTradingAdapter adapter;
   public final OTCCommdityBean.AdvertListBean advert;

   @Override
   public void onClick() {
      // The callback is read from the adapter when the button is tapped, not when the listener is
      // built, so it reflects the adapter's current value.
      OtcAdvertCallback callback = this.adapter.callback;
      OTCCommdityBean.AdvertListBean bean = this.advert;
      if(bean == null) {
         throw new NullPointerException();
      } else {
         callback.onAdvertSelected(bean);
      }
   }

   public AdvertClickListener(NewOTCTradingAdapter adapter, OTCCommdityBean.AdvertListBean advert) {
      this.adapter = adapter;
      this.advert = advert;
   }
}
