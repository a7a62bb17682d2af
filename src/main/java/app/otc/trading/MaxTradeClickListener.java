/*
 * Fills the buy screen's shared input with the largest allowed value for the current mode. Before
 * overwriting, it saves the field's current text to the activity's totalMoneyText. In price mode
 * it then writes the ad's maxTrade and calls applyMaxTrade; otherwise it writes the amount given
 * at construction and calls applyAmount. Each apply method receives the text read back from the
 * field.
 */
package app.otc.trading;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.otcTrading.NewVersionOTCBuyActivity;
import com.garvarex.exchange.new_version.view.CustomizeEditText;
import com.garvarex.exchange.otc.bean.OTCADDetailBean;

import java.math.BigDecimal;

public final class MaxTradeClickListener implements View.OnClickListener {
    public final NewVersionOTCBuyActivity activity;
    public final OTCADDetailBean bean;
    /**
     * Quantity written in amount mode, supplied by the code that creates the listener.
     */
    public final BigDecimal amount;

    public MaxTradeClickListener(NewVersionOTCBuyActivity activity, OTCADDetailBean bean, BigDecimal amount) {
        this.activity = activity;
        this.bean = bean;
        this.amount = amount;
    }

    @Override
    public final void onClick(View view) {
        NewVersionOTCBuyActivity newVersionOTCBuyActivity = this.activity;
        AppCompatEditText totalMoneyEdit = (CustomizeEditText) newVersionOTCBuyActivity.getCachedView(R.id.cet_total_money);
        Editable editable = null;
        // If the field is missing, String.valueOf(null) stores the text "null".
        String valueOf = String.valueOf(totalMoneyEdit != null ? totalMoneyEdit.getText() : null);
        newVersionOTCBuyActivity.totalMoneyText = valueOf;
        // The mode comes from the isPriceMode flag that BuyModeListener sets.
        if (this.activity.isPriceMode) {
            EditText editText = (CustomizeEditText) this.activity.getCachedView(R.id.cet_total_money);
            if (editText != null) {
                editText.setText(String.valueOf(this.bean.getMaxTrade()));
            }
            NewVersionOTCBuyActivity newVersionOTCBuyActivity2 = this.activity;
            EditText editText2 = (CustomizeEditText) newVersionOTCBuyActivity2.getCachedView(R.id.cet_total_money);
            if (editText2 != null) {
                // The text is read back after setText, so the apply method receives what the field
                // holds, e.g. "500" when maxTrade is 500.
                editable = editText2.getText();
            }
            newVersionOTCBuyActivity2.applyMaxTrade(String.valueOf(editable), this.bean);
        } else {
            EditText editText3 = (CustomizeEditText) this.activity.getCachedView(R.id.cet_total_money);
            if (editText3 != null) {
                // BigDecimal.toString keeps the amount's scale, so 12.50 is written as "12.50".
                editText3.setText(this.amount.toString());
            }
            NewVersionOTCBuyActivity newVersionOTCBuyActivity3 = this.activity;
            EditText editText4 = (CustomizeEditText) newVersionOTCBuyActivity3.getCachedView(R.id.cet_total_money);
            if (editText4 != null) {
                editable = editText4.getText();
            }
            newVersionOTCBuyActivity3.applyAmount(String.valueOf(editable), this.bean);
        }
    }
}
