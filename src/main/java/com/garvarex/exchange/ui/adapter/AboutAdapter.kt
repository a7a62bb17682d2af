/*
 * Binds each about-us row from an AboutUSBean, writing its title into tv_title and its content
 * into m_nice_spinner, with an empty string when the item or field is null.
 */
package com.garvarex.exchange.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.AboutUSBean

class AboutAdapter(data: List<AboutUSBean>?) : BaseQuickAdapter<AboutUSBean, BaseViewHolder>(R.layout.item_more_us, data) {
    override fun convert(helper: BaseViewHolder, item: AboutUSBean?) {
        helper.setText(R.id.tv_title, item?.title ?: "")
        helper.setText(R.id.m_nice_spinner, item?.content ?: "")
    }
}
