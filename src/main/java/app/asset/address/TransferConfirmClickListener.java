/*
 * Validates and sends a transfer when the confirm button is pressed on the transfer screen. If the
 * balance check passes, transferType chooses the route: "transfer_bibi" and "transfer_otc" call
 * submitTransfer with account codes "2" and "1", swapped when isReverse is set.
 * "transfer_contract" calls submitContractTransfer with the wallet and contract account types from
 * contractAccount, in an order that isReverse also swaps. Any other type does nothing, and a
 * failed check shows a snackbar.
 */
package app.asset.address;

import android.view.View;
import android.view.Window;

import com.garvarex.exchange.new_version.activity.asset.NewVersionTransferActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;

import app.contract.bean.ContractAccountInfoBean;
import app.leverage.SnackbarHelper;
import com.garvarex.exchange.R;

public final class TransferConfirmClickListener implements CommonlyUsedButton.OnClickCallback {
  public final NewVersionTransferActivity activity;
  
  public TransferConfirmClickListener(NewVersionTransferActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onButtonClick() {
    NewVersionTransferActivity newVersionTransferActivity = this.activity;
    // the balance has to be at least the entered amount
    if (e.l.a.l.r(newVersionTransferActivity.balance, newVersionTransferActivity.amount) == 1 || e.l.a.l.r(this.activity.balance, this.activity.amount) == 0) {
      Object object;
      String str = this.activity.transferType;
      // The string hash picks a candidate branch and equals confirms it, so a different type that
      // shares one of the three hash values still returns without a transfer.
      int i = str.hashCode();
      if (i != -2143180598) {
        if (i != -2014486878) {
          if (i != -1182121242) {
            NewVersionTransferActivity newVersionTransferActivity1 = this.activity;
            return;
          } 
          if (!str.equals("transfer_contract")) {
            NewVersionTransferActivity newVersionTransferActivity1 = this.activity;
            return;
          } 
          newVersionTransferActivity = this.activity;
          // When isReverse is set the wallet account type is passed first and the contract account
          // type second; otherwise the contract type comes first.
          if (newVersionTransferActivity.isReverse) {
            ContractAccountInfoBean contractAccountInfoBean = newVersionTransferActivity.contractAccount;
            // A null contractAccount or a null type field becomes the empty string, so
            // submitContractTransfer always receives non-null types in both branches.
            String str1 = "";
            if (contractAccountInfoBean != null) {
              String str2 = contractAccountInfoBean.walletAccountType;
              object = str2;
              if (str2 == null)
                object = ""; 
            } else {
              object = "";
            } 
            ContractAccountInfoBean contractAccountInfoBean1 = this.activity.contractAccount;
            if (contractAccountInfoBean1 != null) {
              String str2 = contractAccountInfoBean1.contractAccountType;
              if (str2 != null)
                str1 = str2; 
            } 
            NewVersionTransferActivity newVersionTransferActivity1 = this.activity;
            newVersionTransferActivity.submitContractTransfer((String)object, str1, newVersionTransferActivity1.amount, newVersionTransferActivity1.selectedCoin);
          } else {
            ContractAccountInfoBean contractAccountInfoBean1 = newVersionTransferActivity.contractAccount;
            String str1 = "";
            if (contractAccountInfoBean1 != null) {
              String str2 = contractAccountInfoBean1.contractAccountType;
              object = str2;
              if (str2 == null)
                object = ""; 
            } else {
              object = "";
            } 
            ContractAccountInfoBean contractAccountInfoBean = this.activity.contractAccount;
            if (contractAccountInfoBean != null) {
              String str2 = contractAccountInfoBean.walletAccountType;
              if (str2 != null)
                str1 = str2; 
            } 
            NewVersionTransferActivity newVersionTransferActivity1 = this.activity;
            newVersionTransferActivity.submitContractTransfer((String)object, str1, newVersionTransferActivity1.amount, newVersionTransferActivity1.selectedCoin);
          } 
        } else {
          if (!str.equals("transfer_bibi")) {
            NewVersionTransferActivity newVersionTransferActivity1 = this.activity;
            return;
          } 
          NewVersionTransferActivity newVersionTransferActivity1 = this.activity;
          // The "transfer_bibi" and "transfer_otc" routes pass the same codes, "1" then "2" when
          // reversed and "2" then "1" otherwise; only the transferType string differs.
          if (newVersionTransferActivity1.isReverse) {
            newVersionTransferActivity1.submitTransfer("1", "2", newVersionTransferActivity1.amount, newVersionTransferActivity1.selectedCoin);
          } else {
            newVersionTransferActivity1.submitTransfer("2", "1", newVersionTransferActivity1.amount, newVersionTransferActivity1.selectedCoin);
          } 
        } 
      } else {
        if (!str.equals("transfer_otc")) {
          object = this.activity;
          return;
        } 
        NewVersionTransferActivity newVersionTransferActivity1 = this.activity;
        if (newVersionTransferActivity1.isReverse) {
          newVersionTransferActivity1.submitTransfer("1", "2", newVersionTransferActivity1.amount, newVersionTransferActivity1.selectedCoin);
        } else {
          newVersionTransferActivity1.submitTransfer("2", "1", newVersionTransferActivity1.amount, newVersionTransferActivity1.selectedCoin);
        } 
      } 
    } else {
      // The snackbar shows the amount-required message on the decor view of the activity's window,
      // or on null when there is no window.
      SnackbarHelper snackbarHelper = SnackbarHelper.instance;
      View view = null;
      Window window = this.activity.getWindow();
      if (window != null)
        view = window.getDecorView(); 
      snackbarHelper.showSnackbar(view, this.activity.getString(R.string.transfer_amount_required), false);
    } 
  }
}
