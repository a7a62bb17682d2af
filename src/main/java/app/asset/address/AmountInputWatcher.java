/*
 * Keeps the transfer screen's confirm button in step with the amount field. Each text change is
 * copied into the activity's amount. The button is enabled only for a non-empty amount that, with
 * one trailing point dropped, does not return 0 from the shown check against "0". The before and
 * after callbacks are empty.
 */
package app.asset.address;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.asset.NewVersionTransferActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;

import org.jetbrains.annotations.Nullable;

import r2.j.b.Intrinsics;

public final class AmountInputWatcher implements TextWatcher {
  public final NewVersionTransferActivity activity;
  
  public AmountInputWatcher(NewVersionTransferActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void afterTextChanged(@Nullable Editable paramEditable) {}
  
  @Override
  public void beforeTextChanged(@Nullable CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public void onTextChanged(@Nullable CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    String str = String.valueOf(paramCharSequence);
    this.activity.setAmount(String.valueOf(paramCharSequence));
    // The emptiness test reads activity.amount after setAmount rather than the local text, so it
    // depends on what setAmount stores.
    if (this.activity.amount.length() > 0) {
      String str1 = str;
      // a trailing decimal point is ignored when checking for zero
      if (r2.n.h.d(str, ".", false, 2)) {
        str1 = str.substring(0, str.length() - 1);
        Intrinsics.d(str1, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
      } 
      // With the trailing point dropped, an entry such as "0." is checked exactly as "0" would be
      // and gets the same button state.
      if (e.l.a.l.r(str1, "0") == 0) {
        CommonlyUsedButton commonlyUsedButton = (CommonlyUsedButton)this.activity.getCachedView(R.id.cbtn_confirm);
        if (commonlyUsedButton != null)
          commonlyUsedButton.setButtonEnabled(false); 
      } else {
        CommonlyUsedButton commonlyUsedButton = (CommonlyUsedButton)this.activity.getCachedView(R.id.cbtn_confirm);
        if (commonlyUsedButton != null)
          commonlyUsedButton.setButtonEnabled(true); 
      } 
    } else {
      // An empty amount always disables the button, whatever was typed before.
      CommonlyUsedButton commonlyUsedButton = (CommonlyUsedButton)this.activity.getCachedView(R.id.cbtn_confirm);
      if (commonlyUsedButton != null)
        commonlyUsedButton.setButtonEnabled(false); 
    } 
  }
}
