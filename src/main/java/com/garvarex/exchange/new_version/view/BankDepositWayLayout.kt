package com.garvarex.exchange.new_version.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat

import com.garvarex.exchange.R

import java.util.HashMap

class BankDepositWayLayout : LinearLayoutCompat {
    private val context: Context
    lateinit var activity: Activity
    private var viewCache: HashMap<Int, View>? = null

    /** The context this row was built with; the deposit page loads the logo and builds info rows with it. */
    val mContext: Context get() = context
    val mItemContext: Context get() = context

    // Looks up a child view by id, caching the result
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // The map is created on first use.
        var view = viewCache!![id]
        // A missing id stores null, so the lookup runs again on every later call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle){
        this.context = context
        LayoutInflater.from(context).inflate(R.layout.bank_deposit_way_layout, this, true)
        orientation = VERTICAL
        // Throws ClassCastException unless the context is an Activity. The view must be inflated
        // from an Activity, not an application context.
        activity = this.context as Activity
    }
}
