/*
 * Binds plain strings into the same row layout the scene list uses. The row at the index given to
 * the constructor gets the chosen background and a visible indicator, and every other row gets the
 * normal background.
 */
package com.garvarex.exchange.new_version.adapter

import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R

class LineStringAdapter(data: MutableList<String>?, position: Int) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rv_line_scene, data) {

    private var selectedPosition = position

    override fun convert(helper: BaseViewHolder?, item: String?) {
        // The comparison uses adapterPosition, so a header or an item shift changes which string
        // looks selected.
        if (selectedPosition == helper!!.adapterPosition) {
            helper.getView<RelativeLayout>(R.id.rl_line).apply { setBackgroundResource(R.drawable.bg_line_coin_chose) }
            helper.setGone(R.id.iv_line, true)
        } else {
            helper.getView<RelativeLayout>(R.id.rl_line)?.apply { setBackgroundResource(R.drawable.bg_line_coin_normal) }
            helper.setGone(R.id.iv_line, false)
        }
        helper.setText(R.id.tv_line, item)
    }
}
