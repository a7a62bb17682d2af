/*
 * Fills the sell form with the ad's maximum cash amount and the coin amount given to the
 * constructor, then updates the confirm button. Both watchers are detached before the two setText
 * calls and reattached afterwards. As a result, neither field is recalculated from the other, and
 * both keep exactly the values set here.
 */
package app.otc.callback

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.garvarex.exchange.R
import com.garvarex.exchange.otc.activity.SellActivity
import com.garvarex.exchange.otc.bean.OTCADDetailBean
import java.math.BigDecimal

class FillMaxAmountClickListener(
    private val activity: SellActivity,
    private val adDetail: OTCADDetailBean,
    private val amount: BigDecimal
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Detaching first means setText on either field cannot trigger the watcher attached to
        // that field.
        activity.findViewById<EditText>(R.id.et_cash_amount).removeTextChangedListener(activity.quantityWatcher)
        activity.findViewById<EditText>(R.id.et_symbol_amount).removeTextChangedListener(activity.priceWatcher)
        activity.findViewById<EditText>(R.id.et_cash_amount).setText(adDetail.maxTrade.toString())
        activity.findViewById<EditText>(R.id.et_symbol_amount).setText(amount.toString())
        activity.findViewById<EditText>(R.id.et_cash_amount).addTextChangedListener(activity.quantityWatcher)
        activity.findViewById<EditText>(R.id.et_symbol_amount).addTextChangedListener(activity.priceWatcher)
        // This uses the same rule as the text watchers: both trimmed fields must be non-empty.
        // After the fill, that depends only on maxTrade and amount rendering as non-empty text.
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
}
