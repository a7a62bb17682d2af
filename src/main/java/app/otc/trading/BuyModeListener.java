/*
 * Reconfigures the OTC buy screen when the user switches between entering a total to spend and
 * entering a coin quantity. The listener reads the ad loaded by the activity, relabels the shared
 * input cet_total_money, clears it, resets the estimate line and stores the chosen mode in the
 * activity's isPriceMode flag. MaxTradeClickListener and SubmitOrderListener later read that flag
 * to decide how the same input is interpreted. Each view is looked up through getCachedView and
 * skipped if absent, so a layout missing one of them still switches mode.
 */
package app.otc.trading;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionOTCBuyActivity;
import com.garvarex.exchange.new_version.view.CustomizeEditText;
import com.garvarex.exchange.otc.bean.OTCADDetailBean;

import app.util2.AppUtils;

public final class BuyModeListener implements RadioGroup.OnCheckedChangeListener {
    public final NewVersionOTCBuyActivity activity;

    public BuyModeListener(NewVersionOTCBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        if (checkId != R.id.rb_amount_buy) {
            // Price mode moves the underline to the price tab and makes the field ask for a total
            // in the ad's pay coin, with the estimate shown in the ad's coin. For example, with
            // coin USDT and pay coin CNY, the label becomes the total label followed by " CNY",
            // and the estimate line starts from "≈ 0 " with USDT passed along.
            if (checkId == R.id.rb_price_buy) {
                RadioButton radioButton = (RadioButton) this.activity.getCachedView(R.id.rb_price_buy);
                if (radioButton != null) {
                    radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.tab_indicator_line);
                }
                RadioButton radioButton2 = (RadioButton) this.activity.getCachedView(R.id.rb_amount_buy);
                if (radioButton2 != null) {
                    radioButton2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                TextView textView = (TextView) this.activity.getCachedView(R.id.tv_total_money);
                if (textView != null) {
                    // If adDetail is null, StringBuilder appends the text "null" after the label.
                    textView.setText(new StringBuilder(this.activity.getString(R.string.otc_total_label)).append(" ").append(this.activity.adDetail != null ? this.activity.adDetail.getPayCoin() : null));
                }
                EditText editText = (CustomizeEditText) this.activity.getCachedView(R.id.cet_total_money);
                if (editText != null) {
                    editText.setHint(this.activity.getString(R.string.otc_hint_enter_total));
                }
                EditText editText2 = (CustomizeEditText) this.activity.getCachedView(R.id.cet_total_money);
                if (editText2 != null) {
                    // Clearing the field drops a value typed in the other mode, since the same
                    // field now means a different unit.
                    editText2.setText("");
                }
                TextView textView2 = (TextView) this.activity.getCachedView(R.id.tv_market_price);
                if (textView2 != null) {
                    StringBuilder builder = AppUtils.newBuilderString("≈ 0 ");
                    OTCADDetailBean oTCADDetailBean = this.activity.adDetail;
                    AppUtils.appendAndShow(builder, oTCADDetailBean != null ? oTCADDetailBean.getCoin() : null, textView2);
                }
                View view = this.activity.getCachedView(R.id.v_line);
                if (view != null) {
                    view.setBackgroundResource(R.color.focus_highlight_blue);
                }
                // This is set last, after the views are updated, and is read by the max-trade and
                // submit listeners.
                this.activity.isPriceMode = true;
            }
        } else {
            // Amount mode mirrors the price branch with the units swapped: the label names the
            // coin in brackets, e.g. " (USDT)", and the estimate is in the pay coin.
            RadioButton radioButton3 = (RadioButton) this.activity.getCachedView(R.id.rb_amount_buy);
            if (radioButton3 != null) {
                radioButton3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.tab_indicator_line);
            }
            RadioButton radioButton4 = (RadioButton) this.activity.getCachedView(R.id.rb_price_buy);
            if (radioButton4 != null) {
                radioButton4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            TextView textView3 = (TextView) this.activity.getCachedView(R.id.tv_total_money);
            if (textView3 != null) {
                textView3.setText(new StringBuilder(this.activity.getString(R.string.otc_quantity_label)).append(" ").append(new StringBuilder().append('(').append(this.activity.adDetail != null ? this.activity.adDetail.getCoin() : null).append(')').toString()));
            }
            EditText editText3 = (CustomizeEditText) this.activity.getCachedView(R.id.cet_total_money);
            if (editText3 != null) {
                editText3.setHint(this.activity.getString(R.string.otc_hint_enter_quantity));
            }
            View view2 = this.activity.getCachedView(R.id.v_line);
            if (view2 != null) {
                view2.setBackgroundResource(R.color.focus_highlight_blue);
            }
            EditText editText4 = (CustomizeEditText) this.activity.getCachedView(R.id.cet_total_money);
            if (editText4 != null) {
                editText4.setText("");
            }
            TextView textView4 = (TextView) this.activity.getCachedView(R.id.tv_market_price);
            if (textView4 != null) {
                StringBuilder builder2 = AppUtils.newBuilderString("≈ 0 ");
                OTCADDetailBean oTCADDetailBean2 = this.activity.adDetail;
                AppUtils.appendAndShow(builder2, oTCADDetailBean2 != null ? oTCADDetailBean2.getPayCoin() : null, textView4);
            }
            // false selects the quantity reading of cet_total_money in the listeners that run
            // later.
            this.activity.isPriceMode = false;
        }
    }
}
