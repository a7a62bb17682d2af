/*
 * Mirrors edits of a watched field into et_symbol_amount as an amount computed from the ad price
 * at the coin's precision, then enables btn_confirm only when both amount fields hold text. The
 * activity's priceWatcher is detached in onTextChanged and reattached in afterTextChanged, so the
 * programmatic setText does not fire it and start a feedback loop between the two fields.
 */
package app.otc.callback

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import app.common.CommonUtils.computeAmount
import app.market.coin.CoinMarketCache
import com.garvarex.exchange.R
import com.garvarex.exchange.otc.activity.BuyActivity
import com.garvarex.exchange.otc.bean.OTCADDetailBean
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_buy.*

class PriceLinkedWatcher(
    private val activity: BuyActivity,
    private val bean: OTCADDetailBean,
    private val ref: Ref.ObjectRef<Any?>
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        activity.et_symbol_amount.addTextChangedListener(activity.priceWatcher)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.et_symbol_amount.removeTextChangedListener(activity.priceWatcher)
        if (!TextUtils.isEmpty(s.toString())) {
            // The ad price comes from the bean and the coin precision from CoinMarketCache;
            // toPlainString keeps exponent notation out of the field.
            activity.et_symbol_amount.setText(computeAmount(s.toString(), bean.price.toString(), CoinMarketCache.getLookup().getPrecision(bean.coin)).toPlainString())
        } else {
            activity.et_symbol_amount.setText("")
        }
        // Records in the shared ref that price was the last edit source.
        ref.element = "price"
        val et_symbol = activity.et_symbol_amount.text.toString()
        if (!TextUtils.isEmpty(et_symbol.trim())) {
            val et_cash = activity.et_cash_amount.text.toString()
            if (!TextUtils.isEmpty(et_cash.trim())) {
                activity.btn_confirm.background = activity.getDrawable(R.drawable.btn_bg_gradient)
                activity.btn_confirm.isEnabled = true
                return
            }
        }
        activity.btn_confirm.background = activity.getDrawable(R.drawable.btn_bg_gradient_disable)
        activity.btn_confirm.isEnabled = false
    }

}
