/*
 * Runs one of two click actions on a FiatSwapFragment, chosen by mode. Mode 0 swaps the two sides:
 * it exchanges the currency lists, the selected currencies and the typed amounts, then refreshes
 * the rate and both rows. Mode 1 fills the first amount with the first currency's balance.
 */
package com.garvarex.exchange.fiat.fragment

import android.app.Activity
import android.view.View
import android.widget.EditText

import com.garvarex.exchange.R

import e.g.a.a.g

class ActionClickListener(val mode: Int, val owner: Any) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val fragment = owner as FiatSwapFragment
                (fragment.findCachedViewById(R.id.mEtFirstAmount) as EditText).clearFocus()
                (fragment.findCachedViewById(R.id.mEtSecondAmount) as EditText).clearFocus()
                g.a(fragment.getHostContext() as Activity)
                //Tip: 交换左右两边币种
                val newA = fragment.secondCurrencyList
                fragment.secondCurrencyList = fragment.firstCurrencyList
                fragment.firstCurrencyList = newA
                //Tip: 交换当前的两个币种
                val newCurrent = fragment.secondCurrency
                fragment.secondCurrency = fragment.firstCurrency
                fragment.firstCurrency = newCurrent
                val text1 = (fragment.findCachedViewById(R.id.mEtSecondAmount) as EditText).text
                (fragment.findCachedViewById(R.id.mEtSecondAmount) as EditText).setText((fragment.findCachedViewById(R.id.mEtFirstAmount) as EditText).text)
                (fragment.findCachedViewById(R.id.mEtFirstAmount) as EditText).setText(text1)
                // Swapping reverses the rate key, e.g. "USD2BTC" becomes "BTC2USD". If that key is
                // absent, the price becomes 0.0.
                fragment.updateReferencePrice()
                // Each setText above fires the amount watchers while the rate is still the old
                // one. updateSecondViewData then recomputes the second amount from the first with
                // the new rate.
                fragment.updateFirstViewData()
                fragment.updateSecondViewData()
            }
            1 -> {
                val fragment = owner as FiatSwapFragment
                (fragment.findCachedViewById(R.id.mEtFirstAmount) as EditText).setText(fragment.firstCurrency.user_balance.toString())
            }
            else -> throw NullPointerException()
        }
    }
}
