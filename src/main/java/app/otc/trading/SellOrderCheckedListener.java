/*
 * Toggles the sell screen of NewVersionOTCSellActivity between entering an amount of coin and
 * entering a total price. Each branch moves the tab indicator to the checked radio button,
 * relabels the input, resets its hint and clears any typed value. It also resets the estimate line
 * to zero and sets isPriceMode. The units swap between modes: amount mode takes coinName and shows
 * the estimate in the ad's pay coin, while price mode takes the pay coin and shows the estimate in
 * the ad's coin.
 */
package app.otc.trading;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionOTCSellActivity;
import com.garvarex.exchange.new_version.view.CustomizeEditText;
import com.garvarex.exchange.otc.bean.OTCADDetailBean;

public final class SellOrderCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final NewVersionOTCSellActivity activity;

    public SellOrderCheckedListener(NewVersionOTCSellActivity newVersionOTCSellActivity) {
        this.activity = newVersionOTCSellActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_amount_buy:
                RadioButton radioButton = (RadioButton) this.activity._$_findCachedViewById(R.id.rb_amount_buy);
                if (radioButton != null) {
                    radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.tab_indicator_line);
                }
                RadioButton radioButton2 = (RadioButton) this.activity._$_findCachedViewById(R.id.rb_price_buy);
                if (radioButton2 != null) {
                    radioButton2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                TextView textView = (TextView) this.activity._$_findCachedViewById(R.id.tv_total_money);
                if (textView != null) {
                    // With coinName X, the label reads the quantity label, a space and (X).
                    textView.setText(new StringBuilder(this.activity.getString(R.string.otc_quantity_label)).append(" ").append("(" + this.activity.coinName + ")"));
                }
                CustomizeEditText customizeEditText = (CustomizeEditText) this.activity._$_findCachedViewById(R.id.cet_total_money);
                if (customizeEditText != null) {
                    // Both modes use the same otc_hint_enter_sell_total hint.
                    customizeEditText.setHint(this.activity.getString(R.string.otc_hint_enter_sell_total));
                }
                View _$_findCachedViewById = this.activity._$_findCachedViewById(R.id.v_line);
                if (_$_findCachedViewById != null) {
                    // The underline gets the focus colour in both modes, so after a switch it
                    // always shows highlighted.
                    _$_findCachedViewById.setBackgroundResource(R.color.focus_highlight_blue);
                }
                CustomizeEditText customizeEditText2 = (CustomizeEditText) this.activity._$_findCachedViewById(R.id.cet_total_money);
                if (customizeEditText2 != null) {
                    // The typed value is cleared because a number typed in one unit would not mean
                    // the same thing in the other.
                    customizeEditText2.setText("");
                }
                TextView textView2 = (TextView) this.activity._$_findCachedViewById(R.id.tv_market_price);
                if (textView2 != null) {
                    // Example: with pay coin P the estimate reads ≈ 0 P; with no ad detail loaded,
                    // StringBuilder appends the text null in its place.
                    StringBuilder append2 = new StringBuilder("≈").append(" ").append("0").append(" ");
                    OTCADDetailBean oTCADDetailBean2 = this.activity.adDetail;
                    textView2.setText(append2.append(oTCADDetailBean2 != null ? oTCADDetailBean2.getPayCoin() : null));
                }
                // isPriceMode false marks the input as a coin quantity.
                this.activity.isPriceMode = false;
                return;
            case R.id.rb_price_buy:
                RadioButton radioButton3 = (RadioButton) this.activity._$_findCachedViewById(R.id.rb_price_buy);
                if (radioButton3 != null) {
                    radioButton3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.tab_indicator_line);
                }
                RadioButton radioButton4 = (RadioButton) this.activity._$_findCachedViewById(R.id.rb_amount_buy);
                if (radioButton4 != null) {
                    radioButton4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                TextView textView3 = (TextView) this.activity._$_findCachedViewById(R.id.tv_total_money);
                if (textView3 != null) {
                    StringBuilder append3 = new StringBuilder(this.activity.getString(R.string.otc_total_label)).append(" ");
                    OTCADDetailBean oTCADDetailBean3 = this.activity.adDetail;
                    // In price mode the label names the pay coin, the currency in which the total
                    // is entered.
                    textView3.setText(append3.append(oTCADDetailBean3 != null ? oTCADDetailBean3.getPayCoin() : null));
                }
                CustomizeEditText customizeEditText3 = (CustomizeEditText) this.activity._$_findCachedViewById(R.id.cet_total_money);
                if (customizeEditText3 != null) {
                    customizeEditText3.setHint(this.activity.getString(R.string.otc_hint_enter_sell_total));
                }
                CustomizeEditText customizeEditText4 = (CustomizeEditText) this.activity._$_findCachedViewById(R.id.cet_total_money);
                if (customizeEditText4 != null) {
                    customizeEditText4.setText("");
                }
                TextView textView4 = (TextView) this.activity._$_findCachedViewById(R.id.tv_market_price);
                StringBuilder append4 = new StringBuilder("≈").append(" ").append("0").append(" ");
                OTCADDetailBean oTCADDetailBean4 = this.activity.adDetail;
                // The estimate switches from getPayCoin to getCoin, because the converted value is
                // now a coin quantity.
                textView4.setText(append4.append(oTCADDetailBean4 != null ? oTCADDetailBean4.getCoin() : null));
                View _$_findCachedViewById2 = this.activity._$_findCachedViewById(R.id.v_line);
                if (_$_findCachedViewById2 != null) {
                    _$_findCachedViewById2.setBackgroundResource(R.color.focus_highlight_blue);
                }
                // isPriceMode true marks the input as a total in the pay coin.
                this.activity.isPriceMode = true;
                return;
            // Unknown ids, including -1 when the group's check is cleared, leave the screen as it
            // is.
            default:
                return;
        }
    }
}
