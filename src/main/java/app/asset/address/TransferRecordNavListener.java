/*
 * Opens the transfer record screen from the right action of the transfer screen's title bar; the
 * left, center and extra actions do nothing. The extras always carry the selected coin under
 * "selected_coin". "cash_flow_choose_type" and "contractType" depend on how transferType checks
 * against "transfer_contract".
 */
package app.asset.address;

import android.content.Intent;

import com.garvarex.exchange.new_version.activity.asset.NewVersionTransferActivity;
import com.garvarex.exchange.new_version.activity.asset.TransferRecordActivity;
import com.garvarex.exchange.new_version.view.PersonalCenterView;

import r2.j.b.Intrinsics;

public final class TransferRecordNavListener implements PersonalCenterView.OnActionListener {
  public final NewVersionTransferActivity activity;
  
  @Override
  public void onLeftClick() {}
  
  @Override
  public void onRightClick() {
    // When the check against "transfer_contract" passes, the records open with type "TRANSFER" and
    // contractType true; every other transfer type uses the "otc_transfer" scene with contractType
    // false.
    if (Intrinsics.a(this.activity.transferType, "transfer_contract")) {
      NewVersionTransferActivity newVersionTransferActivity = this.activity;
      String str = newVersionTransferActivity.selectedCoin;
      Intrinsics.f(newVersionTransferActivity, "context");
      Intrinsics.f(str, "selectedCoin");
      Intent intent = new Intent();
      intent.setClass(newVersionTransferActivity, TransferRecordActivity.class);
      intent.putExtra("selected_coin", str);
      intent.putExtra("cash_flow_choose_type", "TRANSFER");
      intent.putExtra("contractType", true);
      // The records activity is started from the transfer activity, which stays underneath because
      // it is not finished.
      newVersionTransferActivity.startActivity(intent);
    } else {
      NewVersionTransferActivity newVersionTransferActivity = this.activity;
      String str1 = newVersionTransferActivity.selectedCoin;
      Intrinsics.f(newVersionTransferActivity, "context");
      Intrinsics.f(str1, "selectedCoin");
      String str = "otc_transfer";
      Intrinsics.f("otc_transfer", "transactionScene");
      Intent intent = new Intent();
      intent.setClass(newVersionTransferActivity, TransferRecordActivity.class);
      intent.putExtra("selected_coin", str1);
      intent.putExtra("cash_flow_choose_type", str);
      intent.putExtra("contractType", false);
      newVersionTransferActivity.startActivity(intent);
    } 
  }
  
  @Override
  public void onCenterClick() {}
  
  @Override
  public void onExtraClick() {}
  
  public TransferRecordNavListener(NewVersionTransferActivity activity) {
    this.activity = activity;
  }
}
