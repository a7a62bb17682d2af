/*
 * Renders the K-line interval choices as custom checkbox views. Every bind first resets the view
 * to its unchecked look, with the description color, size 12 and no extra drawing. It then applies
 * the checked look only where the position equals the selection stored in KLineIndicatorSettings.
 */
package com.garvarex.exchange.new_version.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.MalFinanceApp
import com.garvarex.exchange.new_version.view.CustomCheckBoxView
import app.leverage.KLineIndicatorSettings

class KLineScaleAdapter(scales: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rv_k_line_scale, scales) {
    private val tag = KLineScaleAdapter::class.java.simpleName
    override fun convert(helper: BaseViewHolder?, item: String?) {
        val itemStr = item
        val myDrawableTextView: CustomCheckBoxView? = helper!!.getView(R.id.cb_scale)
        // Index 0 always reads "line"; other rows show the raw interval string, which must be
        // non-null or the assertion throws.
        if (helper!!.adapterPosition == 0) {
            myDrawableTextView?.setMiddle("line")
        } else {
            myDrawableTextView?.setMiddle(itemStr!!)
        }
        // These reset steps run before the selection check so that a recycled view that was
        // checked before starts out unchecked.
        myDrawableTextView?.setCenterColor(
            ContextCompat.getColor(
                MalFinanceApp.getAppContext(),
                R.color.base_description
            )
        )
        myDrawableTextView?.setCenterSize(12f)
        myDrawableTextView?.setIsNeedDraw(false)
        myDrawableTextView?.setChecked(false)
        // The selected row gets checked state, extra drawing and the main color; the else branch
        // repeats the unchecked state explicitly.
        if (KLineIndicatorSettings.getSelectedPosition() == helper!!.adapterPosition) {
            myDrawableTextView?.setChecked(true)
            myDrawableTextView?.setIsNeedDraw(true)
            myDrawableTextView?.setCenterColor(
                ContextCompat.getColor(
                    MalFinanceApp.getAppContext(),
                    R.color.base_main
                )
            )
        } else {
            myDrawableTextView?.setChecked(false)
            myDrawableTextView?.setCenterColor(
                ContextCompat.getColor(
                    MalFinanceApp.getAppContext(),
                    R.color.base_description
                )
            )
            myDrawableTextView?.setIsNeedDraw(false)
        }

    }
}
