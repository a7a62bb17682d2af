/*
 * Lets the user switch between day and night themes from a two-item list dialog preselected with
 * the stored theme mode. After a pick, the index is stored under "theme_mode", AppCompat's default
 * night mode is set and the index is posted to themeModeLiveData. The dialog in secondDialog is
 * then dismissed and the skin row's text updated. Finally the activity is recreated and
 * MainActivity is started on a cleared task, so the screens are rebuilt under the new theme.
 */
package app.account.security;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.personalCenter.NewSettingActivity;
import com.garvarex.exchange.ui.new_ui.AccountItemView;
import com.garvarex.exchange.ui.new_ui.main.MainActivity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import app.verify.dialog.ExchangeDialogs;
import app.market.coin.CoinMarketCache;
import r2.j.b.Intrinsics;

public final class ThemeModeClickListener implements View.OnClickListener {
  public final NewSettingActivity activity;
  
  public ThemeModeClickListener(NewSettingActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View paramView) {
    NewSettingActivity newSettingActivity = this.activity;
    newSettingActivity.secondDialog = ExchangeDialogs.DialogBuilder.showListDialogWithDefaults(ExchangeDialogs.defaultBuilder, newSettingActivity, e.l.a.l.g(new String[] { this.activity.dayThemeText, this.activity.nightThemeText }), CoinMarketCache.lookup.getInstance().getThemeMode(), new ExchangeDialogs.OnListSelectListener() {
          @Override
          public void onItemSelected(@NotNull ArrayList<String> param1ArrayList, int param1Int) {
            Intrinsics.f(param1ArrayList, "data");
            CoinMarketCache.lookup.getInstance();
            CoinMarketCache.store.putInt("theme_mode", param1Int);
            // Index 0 maps to MODE_NIGHT_NO (1) and index 1 to MODE_NIGHT_YES (2); any other index
            // is still stored and posted but leaves the night mode unchanged.
            if (param1Int != 0) {
              if (param1Int == 1)
                AppCompatDelegate.setDefaultNightMode(2);
            } else {
              AppCompatDelegate.setDefaultNightMode(1);
            } 
            CoinMarketCache.Accessor lookup = CoinMarketCache.lookup;
            CoinMarketCache.themeModeLiveData.postValue(Integer.valueOf(param1Int));
            DialogFragment dialogFragment = ThemeModeClickListener.this.activity.secondDialog;
            if (dialogFragment != null)
              dialogFragment.dismiss(); 
            // Unlike the night-mode switch, this label choice treats every index other than 0 as
            // night.
            if (param1Int == 0) {
              AccountItemView accountItemView2 = (AccountItemView)ThemeModeClickListener.this.activity.getCachedView(R.id.aiv_skin_is_set);
              if (accountItemView2 != null)
                accountItemView2.setStatusText(ThemeModeClickListener.this.activity.dayThemeText); 
            } else {
              AccountItemView accountItemView2 = (AccountItemView)ThemeModeClickListener.this.activity.getCachedView(R.id.aiv_skin_is_set);
              if (accountItemView2 != null)
                accountItemView2.setStatusText(ThemeModeClickListener.this.activity.nightThemeText); 
            } 
            NewSettingActivity newSettingActivity = ThemeModeClickListener.this.activity;
            // Index 1 and index 0 each get their own call on the settings activity; any other
            // index gets neither.
            if (param1Int != 0) {
              if (param1Int == 1)
                e.n.a.a.a(newSettingActivity);
            } else {
              e.n.a.a.b(newSettingActivity);
            } 
            // Recreating applies the new night mode to the settings screen itself, while the
            // restarted MainActivity replaces the rest of the existing task.
            ThemeModeClickListener.this.activity.recreate();
            MainActivity.Companion companion = MainActivity.Companion;
            Context context = (Context)ThemeModeClickListener.this.activity;
            Intent intent = new Intent(context, MainActivity.class);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.setFlags(268468224);
            context.startActivity(intent);
          }
        }, 0.0F, 16);
  }
}
