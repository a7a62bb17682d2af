/*
 * Reacts to the action in the transfer screen's password-setting view. For "transfer_bibi" and
 * "transfer_otc" it starts CoinActivity for the selected coin with "OTC_TYPE"; any other transfer
 * type does nothing. formatText returns its text unchanged, and state changes are ignored.
 */
package app.asset.address;

import com.garvarex.exchange.new_version.activity.asset.NewVersionTransferActivity;
import com.garvarex.exchange.new_version.view.PwdSettingView;
import com.garvarex.exchange.ui.new_ui.main.CoinActivity;

import org.jetbrains.annotations.NotNull;

import r2.j.b.Intrinsics;

public final class TransferPwdSettingCallback implements PwdSettingView.OnPwdSettingListener {
  public final NewVersionTransferActivity activity;
  
  @Override
  @NotNull
  public String formatText(@NotNull String paramString) {
    Intrinsics.f(paramString, "text");
    return paramString;
  }
  
  @Override
  public void onActionClick() {
    String str = this.activity.transferType;
    int i = str.hashCode();
    // As in the confirm listener, the hash value narrows the choice and equals confirms it; both
    // matching strings fall through to the same CoinActivity start.
    if (i != -2143180598) {
      if (i != -2014486878) {
        NewVersionTransferActivity newVersionTransferActivity = this.activity;
        return;
      } 
      if (!str.equals("transfer_bibi")) {
        NewVersionTransferActivity newVersionTransferActivity = this.activity;
        return;
      } 
    } else if (!str.equals("transfer_otc")) {
      NewVersionTransferActivity newVersionTransferActivity = this.activity;
      return;
    } 
    CoinActivity.Companion companion = CoinActivity.companion;
    NewVersionTransferActivity newVersionTransferActivity2 = this.activity;
    companion.start(newVersionTransferActivity2, newVersionTransferActivity2.selectedCoin, false, 0, false, "OTC_TYPE");
  }
  
  @Override
  public void onStateChanged(int paramInt) {}
  
  public TransferPwdSettingCallback(NewVersionTransferActivity activity) {
    this.activity = activity;
  }
}
