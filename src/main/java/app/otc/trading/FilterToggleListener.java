/*
 * Toggles the filter panel on the OTC orders screen from the title bar; only a title tap does
 * anything. A hidden or absent panel is set visible. It is also reset once if the activity's
 * needCommRefresh flag is set, and the flag is cleared. A visible panel is hidden with GONE.
 */
package app.otc.trading;

import android.view.View;
import android.widget.RelativeLayout;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.otcTrading.NewOTCOrdersActivity;
import com.garvarex.exchange.new_version.view.PersonalCenterView;
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

/**
 * OTC订单过滤切换监听器
 */
public final class FilterToggleListener implements PersonalCenterView.TitleBarListener {
  public final NewOTCOrdersActivity activity;

  public FilterToggleListener(NewOTCOrdersActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBackClick() {
  }

  @Override
  public void onCenterClick() {
  }

  @Override
  public void onRightIconClick() {
  }

  @Override
  public void onTitleClick() {
    RelativeLayout relativeLayout = (ScreeningPopupWindowView) activity.findView(R.id.spw_layout);
    // A missing panel counts as not visible, so the show branch runs, but each of its steps is
    // then skipped because the lookups return null.
    if (!(relativeLayout == null ? false : relativeLayout.getVisibility() == View.VISIBLE)) {
      RelativeLayout relativeLayout1 = (ScreeningPopupWindowView) activity.findView(R.id.spw_layout);
      if (!(relativeLayout1 == null)) {
        relativeLayout1.setVisibility(View.VISIBLE);
      }
      if (activity.needCommRefresh) {
        // The flag is cleared before reset, so the panel resets only on the first show after the
        // flag is raised.
        activity.needCommRefresh = false;
        ScreeningPopupWindowView screenPopupWindow = (ScreeningPopupWindowView) activity.findView(R.id.spw_layout);
        if (!(screenPopupWindow == null)) {
          screenPopupWindow.reset();
        }
      }
    } else {
      RelativeLayout relativeLayout1 = (ScreeningPopupWindowView) activity.findView(R.id.spw_layout);
      if (!(relativeLayout1 == null)) {
        // GONE rather than INVISIBLE, so the panel also stops taking layout space.
        relativeLayout1.setVisibility(View.GONE);
      }
    }
  }
}
