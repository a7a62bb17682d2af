/*
 * Row view that inflates its own layout into itself. It caches child lookups by id in a map, so
 * repeated access to mTvInfo or mTvCopy costs one search.
 */
package com.garvarex.exchange.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.garvarex.exchange.R

/**
 * One info row of the bank-deposit guide: the "key: value" text (mTvInfo) and a copy label
 * (mTvCopy).
 */
class BankDepositGuideItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val viewCache = HashMap<Int, View?>()

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_bank_deposit_guide_item, this, true)
    }

    /** Looks a child up once and keeps it by id. */
    fun findViewCached(id: Int): View? {
        // A null result is stored, but the elvis check retries the search on the next call.
        return viewCache[id] ?: findViewById<View>(id).also { viewCache[id] = it }
    }
}
