/*
 * Vertical row that inflates its layout into itself at construction. Callers fill the title and
 * value children, and the view keeps no state of its own.
 */
package com.garvarex.exchange.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.garvarex.exchange.R

/**
 * One info row of a deposit way on the bank-card deposit page: a title (mTvTitle) and its value
 * (mTvInfo).
 */
class BankDepositPayInfoItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_bank_deposit_pay_info_item, this, true)
    }
}
