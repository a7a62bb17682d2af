/*
 * Lists cash-flow scene options. It marks the row whose adapter position equals the index given at
 * construction, giving it the chosen background and showing its indicator, and shows each scene's
 * key text.
 */
package com.garvarex.exchange.new_version.adapter

import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.bean.CashFlowSceneBean

class LineSceneAdapter(data: MutableList<CashFlowSceneBean.Scene>?, position: Int) :
    BaseQuickAdapter<CashFlowSceneBean.Scene, BaseViewHolder>(R.layout.item_rv_line_scene, data) {

    /**
     * Set only in the constructor, so the highlighted row stays fixed for the life of this
     * adapter.
     */
    private var selectedPosition = position

    override fun convert(helper: BaseViewHolder?, item: CashFlowSceneBean.Scene?) {
        // Through BaseViewHolder.setGone, a true argument makes iv_line visible on the selected
        // row and false hides it on all the others.
        if (selectedPosition == helper!!.adapterPosition) {
            helper.getView<RelativeLayout>(R.id.rl_line).apply { setBackgroundResource(R.drawable.bg_line_coin_chose) }
            helper.setGone(R.id.iv_line, true)
        } else {
            helper.getView<RelativeLayout>(R.id.rl_line)?.apply { setBackgroundResource(R.drawable.bg_line_coin_normal) }
            helper.setGone(R.id.iv_line, false)
        }
        helper.setText(R.id.tv_line, item?.keyText)
    }
}
