/*
 * Keeps the OTC trade page in step with the total-amount field. On each text change it stores the
 * text in the activity's buyAmount. It then has the activity recompute through applyBuyAmount or
 * applySellAmount, depending on buyMode, and checks the amount against the ad's getMaxTrade and
 * getMinTrade. Every check writes the same three targets: the cet_total_money text color, the
 * v_line background and the cub_confirm_for_buy enabled state. So the look left on screen is the
 * one written by the last check that ran.
 */
package app.otc.trading;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import app.common.CommonUtils;
import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionOTCBuyActivity;
import com.garvarex.exchange.new_version.view.CommonlyUsedButton;
import com.garvarex.exchange.new_version.view.CustomizeEditText;
import com.garvarex.exchange.otc.bean.OTCADDetailBean;

import org.jetbrains.annotations.Nullable;

public final class BuyAmountWatcher implements TextWatcher {

   /**
    * Ad detail that supplies the trade limits. It is fixed when the watcher is built, so a watcher
    * made before a reload keeps checking the old limits.
    */
   public final OTCADDetailBean bean;

   /**
    * Activity whose amount fields, mode flag and cached views are read and written on each change,
    * on the UI thread where TextWatcher callbacks run.
    */
   public final NewVersionOTCBuyActivity activity;


   public BuyAmountWatcher(NewVersionOTCBuyActivity activity, OTCADDetailBean bean) {
      this.activity = activity;
      this.bean = bean;
   }

   /**
    * Left empty; all work waits for onTextChanged, after the text has been replaced.
    */
   @Override
   public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(@Nullable CharSequence sequence, int start, int before,
                              int count) {
      // String.valueOf maps a null sequence to the four-letter text "null", so buyAmount is never
      // null after this line; clearing the field stores an empty string.
      activity.buyAmount = String.valueOf(sequence);
      // The mode decides which activity method recomputes from the typed text. Both receive the
      // same string and bean, and both run before any range check.
      if (activity.buyMode) {
         activity.applyBuyAmount(activity.buyAmount, bean);
      } else {
         activity.applySellAmount(activity.buyAmount, bean);
      }
      // Marks the amount red and disables confirming while it is outside the trade limits
      if (activity.buyMode) {
         // Max check: a compare result of 1 for the amount against getMaxTrade paints the text and
         // underline red and disables confirming. On this path the min check is not reached.
         if (CommonUtils.compare(activity.buyAmount, String.valueOf(bean.getMaxTrade())) == 1) {
            // Each view is looked up by id and null-checked on its own, so a view missing from the
            // layout only skips its own update.
            EditText text = (CustomizeEditText) activity._$_findCachedViewById(R.id.cet_total_money);
            if (text != null) {
               // R.color.out_of_range_red marks out of range on both text and line; R.color.amount_text_normal and R.color.focus_highlight_blue
               // restore the in-range look.
               text.setTextColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.out_of_range_red));
            }
            View view = activity._$_findCachedViewById(R.id.v_line);
            if (view != null) {
               view.setBackgroundResource(R.color.out_of_range_red);
            }
            CommonlyUsedButton button = (CommonlyUsedButton) activity._$_findCachedViewById(R.id.cub_confirm_for_buy);
            if (button != null) {
               button.setEnable(false);
            }
         } else {
            // Not over the max: the normal text color, blue underline and enabled button are
            // written first, and the min check right after may overwrite all three.
            EditText text = (CustomizeEditText) activity._$_findCachedViewById(R.id.cet_total_money);
            if (text != null) {
               text.setTextColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.amount_text_normal));
            }
            View view = activity._$_findCachedViewById(R.id.v_line);
            if (view != null) {
               view.setBackgroundResource(R.color.focus_highlight_blue);
            }
            CommonlyUsedButton button = (CommonlyUsedButton) activity._$_findCachedViewById(R.id.cub_confirm_for_buy);
            if (button != null) {
               button.setEnable(true);
            }
            // Min check: a compare result of 1 for getMinTrade against the amount repaints red and
            // disables the button again. So text that passes the max check but fails this one ends
            // red with confirming off, despite the reset just written.
            if (CommonUtils.compare(String.valueOf(bean.getMinTrade()), activity.buyAmount) == 1) {
               EditText text1 = (CustomizeEditText) activity._$_findCachedViewById(R.id.cet_total_money);
               if (text1 != null) {
                  text1.setTextColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.out_of_range_red));
               }
               View view1 = activity._$_findCachedViewById(R.id.v_line);
               if (view1 != null) {
                  view1.setBackgroundResource(R.color.out_of_range_red);
               }
               CommonlyUsedButton button1 = (CommonlyUsedButton) activity._$_findCachedViewById(R.id.cub_confirm_for_buy);
               if (button1 != null) {
                  button1.setEnable(false);
               }
            } else {
               // Within both limits: the normal look is written a second time and the button stays
               // enabled.
               EditText text1 = (CustomizeEditText) activity._$_findCachedViewById(R.id.cet_total_money);
               if (text1 != null) {
                  text1.setTextColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.amount_text_normal));
               }
               View view1 = activity._$_findCachedViewById(R.id.v_line);
               if (view1 != null) {
                  view1.setBackgroundResource(R.color.focus_highlight_blue);
               }
               CommonlyUsedButton button1 = (CommonlyUsedButton) activity._$_findCachedViewById(R.id.cub_confirm_for_buy);
               if (button1 != null) {
                  button1.setEnable(true);
               }
            }
         }
      } else if (CommonUtils.compare(activity.sellAmount, String.valueOf(bean.getMaxTrade())) == 1) {
         // Sell mode runs the same max-then-min sequence on the same three views, but compares
         // activity.sellAmount rather than the buyAmount stored at the top.
         EditText text = (CustomizeEditText) activity._$_findCachedViewById(R.id.cet_total_money);
         if (text != null) {
            text.setTextColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.out_of_range_red));
         }
         View view = activity._$_findCachedViewById(R.id.v_line);
         if (view != null) {
            view.setBackgroundResource(R.color.out_of_range_red);
         }
         CommonlyUsedButton button = (CommonlyUsedButton) activity._$_findCachedViewById(R.id.cub_confirm_for_buy);
         if (button != null) {
            button.setEnable(false);
         }
      } else {
         // Sell amount not over the max: reset to normal first; the min check then decides the
         // final look.
         EditText text = (CustomizeEditText) activity._$_findCachedViewById(R.id.cet_total_money);
         if (text != null) {
            text.setTextColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.amount_text_normal));
         }
         View view = activity._$_findCachedViewById(R.id.v_line);
         if (view != null) {
            view.setBackgroundResource(R.color.focus_highlight_blue);
         }
         CommonlyUsedButton button = (CommonlyUsedButton) activity._$_findCachedViewById(R.id.cub_confirm_for_buy);
         if (button != null) {
            button.setEnable(true);
         }
         // Sell-mode min check, mirroring the buy branch; a result of 1 leaves red text and a
         // disabled button.
         if (CommonUtils.compare(String.valueOf(bean.getMinTrade()), activity.sellAmount) == 1) {
            EditText text1 = (CustomizeEditText) activity._$_findCachedViewById(R.id.cet_total_money);
            if (text1 != null) {
               text1.setTextColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.out_of_range_red));
            }
            View view1 = activity._$_findCachedViewById(R.id.v_line);
            if (view1 != null) {
               view1.setBackgroundResource(R.color.out_of_range_red);
            }
            CommonlyUsedButton button1 = (CommonlyUsedButton) activity._$_findCachedViewById(R.id.cub_confirm_for_buy);
            if (button1 != null) {
               button1.setEnable(false);
            }
         } else {
            EditText text1 = (CustomizeEditText) activity._$_findCachedViewById(R.id.cet_total_money);
            if (text1 != null) {
               text1.setTextColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.amount_text_normal));
            }
            View view1 = activity._$_findCachedViewById(R.id.v_line);
            if (view1 != null) {
               view1.setBackgroundResource(R.color.focus_highlight_blue);
            }
            CommonlyUsedButton button1 = (CommonlyUsedButton) activity._$_findCachedViewById(R.id.cub_confirm_for_buy);
            if (button1 != null) {
               button1.setEnable(true);
            }
         }
      }
   }

   /**
    * Left empty; nothing happens after the edit settles.
    */
   @Override
   public void afterTextChanged(@Nullable Editable editable) {
   }
}
