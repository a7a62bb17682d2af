/*
 * Lets the user pick the rise/fall color scheme from a two-item list dialog, with globalText at
 * index 0 and chinaText at index 1, preselected with the stored choice from CoinMarketCache. The
 * list listener stores the picked index under "color_selected" and posts it to
 * colorSelectedLiveData. It then updates the settings row's status text and dismisses the dialog
 * kept in the activity's firstDialog field.
 */
package app.account.security;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.personalCenter.NewSettingActivity;
import com.garvarex.exchange.ui.new_ui.AccountItemView;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import app.verify.dialog.ExchangeDialogs;
import app.market.coin.CoinMarketCache;
import r2.j.b.Intrinsics;

public final class RiseFallColorClickListener implements View.OnClickListener {
  public final NewSettingActivity activity;
  
  public RiseFallColorClickListener(NewSettingActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View paramView) {
    // The dialog returned by the builder is kept in firstDialog so that the inner listener can
    // dismiss it after a choice.
    NewSettingActivity newSettingActivity = this.activity;
    // mask 16: the float argument takes its default value
    newSettingActivity.firstDialog = ExchangeDialogs.DialogBuilder.showListDialogWithDefaults(ExchangeDialogs.defaultBuilder, newSettingActivity, e.l.a.l.g(new String[] { this.activity.globalText, this.activity.chinaText }), CoinMarketCache.lookup.getInstance().getColorSelected(), new ExchangeDialogs.OnListSelectListener() {
          @Override
          public void onItemSelected(@NotNull ArrayList<String> param1ArrayList, int param1Int) {
            Intrinsics.f(param1ArrayList, "data");
            CoinMarketCache.lookup.getInstance();
            CoinMarketCache.store.putInt("color_selected", param1Int);
            CoinMarketCache.Accessor lookup = CoinMarketCache.lookup;
            // postValue delivers the new index to LiveData observers on the main thread, so other
            // screens can react without reading the store.
            CoinMarketCache.colorSelectedLiveData.postValue(Integer.valueOf(param1Int));
            // Index 0 shows the global label; every other index, not only 1, shows the China
            // label.
            if (param1Int == 0) {
              AccountItemView accountItemView2 = (AccountItemView)RiseFallColorClickListener.this.activity.getCachedView(R.id.aiv_rise_and_fall_color);
              if (accountItemView2 != null)
                accountItemView2.setStatusText(RiseFallColorClickListener.this.activity.globalText); 
            } else {
              AccountItemView accountItemView2 = (AccountItemView)RiseFallColorClickListener.this.activity.getCachedView(R.id.aiv_rise_and_fall_color);
              if (accountItemView2 != null)
                accountItemView2.setStatusText(RiseFallColorClickListener.this.activity.chinaText); 
            } 
            DialogFragment dialogFragment = RiseFallColorClickListener.this.activity.firstDialog;
            if (dialogFragment != null)
              dialogFragment.dismiss(); 
          }
        }, 0.0F, 16);
  }
}
