/*
 * Fills the personal center header from the user-info reply. Success sets the name to "ID:"
 * followed by the user id, shows the account, shows the blacklist item only when CoinMarketCache
 * enables it, and maps the auth level to a certification state. An error shows the no-nickname
 * text in place of the name and the server message in a snackbar.
 */
package app.account.security;

import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import app.leverage.SnackbarHelper;
import app.market.coin.CoinMarketCache;
import app.network.gson.BaseObserver;
import app.util2.AppUtils;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.activity.personalCenter.PersonalCenterActivity;
import com.garvarex.exchange.new_version.view.PersonalCenterView;
import com.garvarex.exchange.ui.new_ui.AccountItemView;

import org.jetbrains.annotations.Nullable;

public final class UserInfoCallback extends BaseObserver {
  public final PersonalCenterActivity activity;

  public UserInfoCallback(PersonalCenterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleErrorCode(int errorCode, @Nullable String msg) {
    super.handleErrorCode(errorCode, msg);
    PersonalCenterView titleLayout = (PersonalCenterView) activity.getCachedView(R.id.title_layout);
    if (titleLayout != null) {
      String string = activity.getString(R.string.otc_no_nickname);
      titleLayout.setUserName(string);
    }
    SnackbarHelper helper = SnackbarHelper.instance;
    Window window = activity.getWindow();
    helper.showSnackbar(window != null ? window.getDecorView() : null, msg, false);
  }

  @Override
  public void onSuccess(Object obj) {
    UserInfoData userInfoData = (UserInfoData) obj;
    // A null reply leaves the header untouched; for id 42 the name line reads ID:42.
    if (userInfoData != null) {
      ((PersonalCenterView) activity.getCachedView(R.id.title_layout))
          .setUserName(AppUtils.newStringBuilder("ID:").append(userInfoData.getId()).toString());
      ((PersonalCenterView) activity.getCachedView(R.id.title_layout))
          .setAccountContent(userInfoData.getUserAccount());
      // The view is cast to AccountItemView and held as a RelativeLayout, which the assignment
      // shows to be one of its supertypes; only setVisibility is needed here.
      RelativeLayout blackListItem = (AccountItemView) activity.getCachedView(R.id.aiv_mine_black_list);
      if (blackListItem != null) {
        blackListItem.setVisibility(CoinMarketCache.isBlackListEnabled() ? View.VISIBLE : View.GONE);
      }
      // Maps the auth level to the certification badge state.
      switch (userInfoData.getAuthLevel()) {
        // Level 0 maps to state 1 and level 1 to state 2; levels 2 and 3 share state 0, and any
        // other level leaves the badge as it was.
        case 0: {
          PersonalCenterView titleLayout = (PersonalCenterView) activity.getCachedView(R.id.title_layout);
          if (titleLayout != null) {
            titleLayout.setCertification(1);
          }
          break;
        }
        case 1: {
          PersonalCenterView titleLayout = (PersonalCenterView) activity.getCachedView(R.id.title_layout);
          if (titleLayout != null) {
            titleLayout.setCertification(2);
          }
          break;
        }
        case 2:
        case 3: {
          PersonalCenterView titleLayout = (PersonalCenterView) activity.getCachedView(R.id.title_layout);
          if (titleLayout != null) {
            titleLayout.setCertification(0);
          }
          break;
        }
        default:
          break;
      }
    }
  }
}
