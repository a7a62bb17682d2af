/*
 * Inflates the empty-state layout for bank deposit payment methods into this ConstraintLayout. The
 * one- and two-argument constructors chain to the three-argument one, which stores the context and
 * attaches the inflated views as children of this view.
 */
package com.garvarex.exchange.new_version.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.garvarex.exchange.R

class BankDepositPaymentMethodEmptyLayout : ConstraintLayout {
    private val context: Context

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle){
        this.context = context
        LayoutInflater.from(context).inflate(R.layout.bank_deposit_payment_method_empty_layout, this, true)
        val activity = this.context as Activity
    }
}
