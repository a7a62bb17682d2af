/*
 * Recomputes the coin amount field from freshly typed text with CommonUtils.calcSymbolAmount,
 * using the ad price and the trade coin's precision, then updates the confirm button. It mirrors
 * CashAmountWatcher but works on et_symbol_amount and detaches activity.priceWatcher, and it
 * writes "price" rather than "volume" into the shared source Ref. The detach in onTextChanged and
 * reattach in afterTextChanged stop priceWatcher from reacting to the value set here.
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

class SymbolAmountWatcher(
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
        // This must come before setText; afterTextChanged for the same edit reattaches
        // priceWatcher.
        activity.findViewById<EditText>(R.id.et_symbol_amount).removeTextChangedListener(activity.priceWatcher)
        if (!TextUtils.isEmpty(s.toString())) {
            // Precision is taken from adDetail.coin here, whereas CashAmountWatcher takes it from
            // adDetail.payCoin.
            activity.findViewById<EditText>(R.id.et_symbol_amount).setText(
                CommonUtils.calcSymbolAmount(
                    s.toString(),
                    adDetail.price.toString(), CoinMarketCache.getInstance().getPrecision(adDetail.coin)
                ).toPlainString()
            )
        } else {
            // Empty input clears the coin amount field instead of calling calcSymbolAmount.
            activity.findViewById<EditText>(R.id.et_symbol_amount).setText("")
        }
        // This is written on every change, including when the field was just cleared.
        source.element = "price"
        // The confirm button is enabled only when both trimmed fields are non-empty, as in the
        // other watcher.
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
        activity.findViewById<EditText>(R.id.et_symbol_amount).addTextChangedListener(activity.priceWatcher)
    }
}
