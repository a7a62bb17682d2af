/*
 * Turns the complaint reason field's underline blue while focus is held and grey again when it
 * leaves.
 */
package app.otc.trading;

import android.view.View;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.otcTrading.NewComplaintActivity;

public final class ComplaintFocusListener implements View.OnFocusChangeListener {
   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      // The view passed in is replaced with edt_buy_why_line, so this listener repaints that line
      // whichever view it is attached to.
      view = this.activity._$_findCachedViewById(R.id.edt_buy_why_line);
      if (view != null) {
         view.setBackgroundResource(hasFocus ? R.color.focus_highlight_blue : R.color.line_normal_grey);
      }

   }

   public ComplaintFocusListener(NewComplaintActivity activity) {
      this.activity = activity;
   }
   public final  NewComplaintActivity activity;
}
