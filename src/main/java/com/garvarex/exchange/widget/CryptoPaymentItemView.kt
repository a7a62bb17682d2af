/*
 * Clickable payment row whose background follows its selected state: setSelected paints bg_color
 * when picked and white otherwise. The init block calls setSelected(false) after inflating, so a
 * new row starts white.
 */
package com.garvarex.exchange.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.garvarex.exchange.R

/**
 * One payment way on the quick-buy payment page: icon (mIvIcon), name (mTvTitle), fee line
 * (mTvRampFee) and card logos (mLlCardIcon). The picked row is drawn with the theme-colour
 * background tint.
 */
class CryptoPaymentItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** The context the row was built with; the payment page reads its strings through it. */
    val mContext: Context get() = context

    init {
        orientation = VERTICAL
        isClickable = true
        LayoutInflater.from(context).inflate(R.layout.view_crypto_payment_item, this, true)
        setSelected(false)
    }

    /**
     * Every call repaints the background, including calls from a parent or a list, so selection
     * and colour stay in step.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        setBackgroundColor(ContextCompat.getColor(context, if (selected) R.color.bg_color else R.color.white))
    }
}
