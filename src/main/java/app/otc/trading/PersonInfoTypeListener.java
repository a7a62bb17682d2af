/*
 * Switches the list on NewVersionPersonInfoActivity between its two trade-type tabs. The checked
 * radio button gets the indicator line under it and the other loses it. needRefresh is then set
 * and the list is reloaded for the chosen trade type.
 */
package app.otc.trading;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionPersonInfoActivity;

public final class PersonInfoTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final NewVersionPersonInfoActivity activity;

    public PersonInfoTypeListener(NewVersionPersonInfoActivity newVersionPersonInfoActivity) {
        this.activity = newVersionPersonInfoActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_buy:
                RadioButton radioButton = (RadioButton) this.activity._$_findCachedViewById(R.id.rb_buy);
                if (radioButton != null) {
                    // The drawable goes in the bottom slot, the fourth argument; zeros leave the
                    // other slots empty, and all zeros clear the bottom one too.
                    radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.tab_indicator_line);
                }
                RadioButton radioButton2 = (RadioButton) this.activity._$_findCachedViewById(R.id.rb_sell);
                if (radioButton2 != null) {
                    radioButton2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                this.activity.needRefresh = true;
                // The rb_buy tab sets tradeType to "sell" and rb_sell below sets "buy";
                // refreshList receives that stored value.
                this.activity.tradeType = "sell";
                this.activity.refreshList(this.activity.tradeType);
                return;
            case R.id.rb_sell:
                RadioButton radioButton3 = (RadioButton) this.activity._$_findCachedViewById(R.id.rb_sell);
                if (radioButton3 != null) {
                    radioButton3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.tab_indicator_line);
                }
                RadioButton radioButton4 = (RadioButton) this.activity._$_findCachedViewById(R.id.rb_buy);
                if (radioButton4 != null) {
                    radioButton4.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                this.activity.needRefresh = true;
                this.activity.tradeType = "buy";
                this.activity.refreshList(this.activity.tradeType);
                return;
            // Any other id, such as -1 when the group's check is cleared, changes nothing.
            default:
                return;
        }
    }
}
