/*
 * Shows each help-center entry's title in tv_title. The protected no-argument constructor passes
 * layout id 0, and only subclasses can call it.
 */
package com.garvarex.exchange.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.HelpCenterBean

open class HelpCenterAdapter protected constructor() : BaseQuickAdapter<HelpCenterBean, BaseViewHolder>(0) {
    override fun convert(helper: BaseViewHolder, item: HelpCenterBean?) {
        helper.setText(R.id.tv_title, item?.title)
    }
}
