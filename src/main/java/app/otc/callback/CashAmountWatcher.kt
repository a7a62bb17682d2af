/*
 * Recomputes the cash amount field from freshly typed text with CommonUtils.calcCashAmount, using
 * the ad price and the pay coin's precision, then updates the confirm button. It writes "volume"
 * into the source Ref it shares with its caller on every change, so that Ref records which side
 * drove the last recalculation. Detaching activity.quantityWatcher from the cash field in
 * onTextChanged and reattaching it in afterTextChanged stops that watcher from reacting to the
 * value set here.
 */
package app.otc.callback

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import app.market.coin.CoinMarketCache
import com.garvarex.exchange.R
import com.garvarex.exchange.otc.activity.SellActivity
import com.garvarex.exchange.otc.bean.OTCADDetailBean
import app.common.CommonUtils
import kotlin.jvm.internal.Ref

class CashAmountWatcher(
    private val activity: SellActivity,
    private val adDetail: OTCADDetailBean,
    private val source: Ref.ObjectRef<String?>
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) { //输入更改后去掉输入框对输入框的监听,避免因为设置数量导致另外一个输入框的数量也跟着改变
        // This must run before the setText below, so quantityWatcher does not see the computed
        // value; afterTextChanged runs after this for the same edit and reattaches it.
        activity.findViewById<EditText>(R.id.et_cash_amount).removeTextChangedListener(activity.quantityWatcher)
        if (!TextUtils.isEmpty(s)) {
            activity.findViewById<EditText>(R.id.et_cash_amount)
                .setText(
                    CommonUtils.calcCashAmount(
                        s.toString(),
                        adDetail.price.toString(),
                        CoinMarketCache.getInstance().getPrecision(adDetail.payCoin)
                    ).toPlainString()
                )
        } else {
            // Null or zero-length text clears the cash field instead of calling calcCashAmount.
            // Text made only of spaces is not empty here and is passed on to the calculation.
            activity.findViewById<EditText>(R.id.et_cash_amount).setText("")
        }
        // This is written on every change, including when the field was just cleared.
        source.element = "volume"
        // The button is enabled only when both fields are non-empty after trim. For example, a
        // coin amount of "0.5" with a cash field of "  " leaves it disabled.
        if (!TextUtils.isEmpty(
                activity.findViewById<EditText>(R.id.et_symbol_amount).text.toString().trim()
            )
            && !TextUtils.isEmpty(
                activity.findViewById<EditText>(R.id.et_cash_amount).text.toString().trim()
            )
        ) {
            activity.findViewById<TextView>(R.id.btn_confirm)
                .background = activity.getDrawable(R.drawable.bg_button_enabled)
            activity.findViewById<TextView>(R.id.btn_confirm).isEnabled = true
        } else {
            activity.findViewById<TextView>(R.id.btn_confirm)
                .background = activity.getDrawable(R.drawable.bg_button_disabled)
            activity.findViewById<TextView>(R.id.btn_confirm).isEnabled = false
        }
    }

    override fun afterTextChanged(s: Editable?) { //输入更改后开启监听
        activity.findViewById<EditText>(R.id.et_cash_amount).addTextChangedListener(activity.quantityWatcher)
    }
}
