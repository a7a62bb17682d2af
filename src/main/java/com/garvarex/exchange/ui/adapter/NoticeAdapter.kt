/*
 * Shows each notice's title, and its time as "yyyy-MM-dd HH:mm:ss" text built from the
 * epoch-millisecond value returned by getTimeLong.
 */
package com.garvarex.exchange.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.dev.NoticeBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NoticeAdapter(data: List<NoticeBean.NoticeInfo>?) :
    BaseQuickAdapter<NoticeBean.NoticeInfo, BaseViewHolder>(R.layout.item_notice, data) {
    override fun convert(helper: BaseViewHolder, item: NoticeBean.NoticeInfo?) {
        helper.setText(R.id.tv_title, item?.getTitle())
        val formatter = "yyyy-MM-dd HH:mm:ss"
        // The item must not be null here; the title line above accepts null, but this line throws.
        val date = Date(item!!.getTimeLong())
        // A new formatter is created on each bind, with the US locale so digits and separators
        // don't follow the device language.
        val dateSdf = SimpleDateFormat ((formatter) as String?, Locale.US)
        val resdate = dateSdf.format(date)
        helper.setText(R.id.tv_time, resdate)
    }
}
