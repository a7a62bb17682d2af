package app.otc.trading;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvarex.exchange.new_version.activity.otcTrading.NewComplaintActivity;

import org.jetbrains.annotations.Nullable;

/**
 * Passes the complaint field text to setImageUrl on every change.
 */
public final class ComplaintTextWatcher implements TextWatcher {

   public final NewComplaintActivity activity;

   public ComplaintTextWatcher(NewComplaintActivity activity) {
      this.activity = activity;
   }

   @Override
   public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(@Nullable CharSequence s,  int start, int before,
                              int count) {
      // String.valueOf turns a null sequence into "null" of length 4, so that still reaches
      // setImageUrl; empty text clears it with an empty string.
      boolean isCheck = String.valueOf(s).length() > 0;
      if (isCheck){
         activity.setImageUrl(String.valueOf(s));
      } else {
         activity.setImageUrl("");
      }
   }

   @Override
   public void afterTextChanged(@Nullable Editable editable) {
   }

}
