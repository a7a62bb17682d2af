/*
 * Handles kinds 0 and 1 in the same way. Here extra is the clicked row View, and the text of its
 * tv_price is formatted to the contract's price precision (2 if contractBean is null) and written
 * into et_price with the cursor at the end. Any other kind throws NullPointerException.
 */
package com.garvarex.exchange.new_version.fragment

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.garvarex.exchange.R
import app.market.coin.AmountFormatter

/**
 * Copies the price shown in a clicked row into the fragment's price input.
 */
class ContractTradePriceClickListener(private val kind: Int, private val target: Any, private val extra: Any) : View.OnClickListener{
    override fun onClick(v: View) {
        when(kind) {
            0, 1 -> {
                val tvPrice: TextView? = (extra as View).findViewById(R.id.tv_price)
                // If tv_price is missing, tvPrice?.text is null and toString() gives the string
                // "null", which the next check rejects along with empty text and the "--"
                // placeholder.
                val price: String = tvPrice?.text.toString()
                if(!TextUtils.isEmpty(price) && price != "--" && price != "null") {
                    val etPrice = (target as ContractTradeFragment).findCachedView(R.id.et_price) as EditText?
                    if (etPrice != null) {
                        etPrice.setText(AmountFormatter.formatPrice(
                                price, (target as ContractTradeFragment).contractBean?.pricePrecision ?: 2))
                    }
                    // Putting the cursor at the end lets further typing add to the copied price.
                    if ((target as ContractTradeFragment).findCachedView(R.id.et_price) as EditText? != null) {
                        ((target as ContractTradeFragment).findCachedView(R.id.et_price) as EditText?)?.setSelection((
                                (target as ContractTradeFragment).findCachedView(R.id.et_price) as EditText?)?.text?.length?: 0)
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
