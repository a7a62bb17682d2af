/*
 * Applies a date filter chosen in the screening popup of the transfer record screen. The selected
 * tab index is stored in tabType, and cash flow for the selected coin is reloaded between the
 * begin and end strings. The popup is then hidden with View.GONE (8).
 */
package app.asset.address;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.asset.TransferRecordActivity;
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;

import org.jetbrains.annotations.NotNull;

import r2.j.b.Intrinsics;

public final class ScreeningDateCallback implements ScreeningPopupWindowView.OnDateSelectedListener {
  public final TransferRecordActivity activity;
  
  public ScreeningDateCallback(TransferRecordActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onDateSelected(int paramInt, @NotNull String paramString1, @NotNull String paramString2) {
    Intrinsics.f(paramString1, "begin");
    Intrinsics.f(paramString2, "end");
    this.activity.tabType = paramInt;
    TransferRecordActivity transferRecordActivity = this.activity;
    // The scene is fixed to "otc_transfer" here, whatever scene the record screen was opened with.
    transferRecordActivity.loadCashFlow(transferRecordActivity.selectedCoin, "otc_transfer", paramString1, paramString2, true);
    ScreeningPopupWindowView screeningPopupWindowView = (ScreeningPopupWindowView)this.activity.getCachedView(R.id.spw_layout);
    if (screeningPopupWindowView != null)
      screeningPopupWindowView.setVisibility(8); 
  }
}
