/*
 * Watches the coin-amount field of the buy screen and fills the cash-amount field with that amount
 * times the ad price. While writing, it detaches the activity's cash watcher and reattaches it
 * afterwards, so the two fields can update each other without looping. It also records "volume" in
 * the shared ref and switches the confirm button on or off.
 */
package app.otc.callback

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.garvarex.exchange.R
import com.garvarex.exchange.otc.activity.BuyActivity
import com.garvarex.exchange.otc.bean.OTCADDetailBean
import app.market.coin.CoinMarketCache
import app.common.CommonUtils
import kotlin.jvm.internal.Ref

class AmountTextWatcher(
    val activity: BuyActivity,
    val bean: OTCADDetailBean,
    val ref: Ref.ObjectRef<Any?>
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        activity.findViewById<EditText>(R.id.et_cash_amount).addTextChangedListener(activity.amountWatcher)
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Removing the cash field's watcher before setText stops that watcher from reacting to
        // this programmatic change and writing back into the coin field; afterTextChanged adds it
        // back.
        activity.findViewById<EditText>(R.id.et_cash_amount).removeTextChangedListener(activity.amountWatcher)
        if (!TextUtils.isEmpty(sequence)) {
            // For example, 2 coins at price 7.5 writes 15, scaled to the pay coin's precision.
            activity.findViewById<EditText>(R.id.et_cash_amount).setText(
                CommonUtils.multiply(
                    sequence.toString(),
                    bean.getPrice().toString(),
                    CoinMarketCache.getInstance().getPrecision(bean.getPayCoin())
                ).toPlainString()
            )
        } else {
            activity.findViewById<EditText>(R.id.et_cash_amount).setText("")
        }
        // Marks the coin field as the one last edited, in the ref that BuyDetailCallback also
        // hands to the cash watcher and the confirm listener.
        ref.element = "volume"
        // Confirm is enabled only when both trimmed fields are non-empty; if either is blank, the
        // button gets the pri3 background and is disabled.
        if (TextUtils.isEmpty(activity.findViewById<EditText>(R.id.et_symbol_amount).text.toString().trim())
            || TextUtils.isEmpty(activity.findViewById<EditText>(R.id.et_cash_amount).text.toString().trim())
        ) {
            activity.findViewById<TextView>(R.id.btn_confirm)
                .setBackground(activity.getDrawable(R.drawable.bg_pri3r48_nor))
            activity.findViewById<TextView>(R.id.btn_confirm).setEnabled(false)
        } else {
            activity.findViewById<TextView>(R.id.btn_confirm)
                .setBackground(activity.getDrawable(R.drawable.bg_pri5r48_sel))
            activity.findViewById<TextView>(R.id.btn_confirm).setEnabled(true)
        }
    }
}
