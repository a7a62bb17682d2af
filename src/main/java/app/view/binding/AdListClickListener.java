/*
 * Forwards a button tap to the adapter's PersonAdsCallback with the ad bound at construction. A
 * null ad throws NullPointerException, but only when a callback is present.
 */
package app.view.binding;

import com.garvarex.exchange.bean.PersonAdsBean;
import com.garvarex.exchange.new_version.adapter.NewOTCPersonAdapter;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;

import app.exchange.screening.listener.PersonAdsCallback;

public final class AdListClickListener implements CommonlyUsedButton.ButtonClickListener {
   public final NewOTCPersonAdapter adapter;
   public final PersonAdsBean.AdList adList;

   @Override
   public void onClick() {
      // The callback is read from the adapter at tap time, so a callback set after binding still
      // receives the tap. A null callback makes the tap a no-op.
      PersonAdsCallback callback = this.adapter.callback;
      if(callback != null) {
         PersonAdsBean.AdList list = this.adList;
         if(list == null) {
            throw new NullPointerException();
         }

         callback.onAdSelected(list);
      }

   }

   public AdListClickListener(NewOTCPersonAdapter adapter, PersonAdsBean.AdList adList) {
      this.adapter = adapter;
      this.adList = adList;
   }
}
