/*
 * Shows each language's name and reveals its selection icon when open is true.
 */
package com.garvarex.exchange.new_version.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.LanguageListBean

open class ToggleLanguageAdapter(
    data :ArrayList<LanguageListBean>
): BaseQuickAdapter<Any, BaseViewHolder>(R.layout.toggle_language_item, data) {
    override fun convert(holder: BaseViewHolder, o: Any?) {
        val item = o as LanguageListBean?
        holder.setText(R.id.language_name,item?.name)
        // The item and its open flag must be non-null, because !! throws otherwise.
        holder.setGone(R.id.select_icon,item?.open!!)

    }
}
