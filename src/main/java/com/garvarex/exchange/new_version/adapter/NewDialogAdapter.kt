/*
 * Binds a list of dialog option strings. The row whose holder position equals the index given at
 * construction is drawn in the item-background color, and every other row uses the main color.
 */
package com.garvarex.exchange.new_version.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R

open class NewDialogAdapter(data: ArrayList<String>, position: Int) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rv_dialog_new, data) {



    private var selectedPosition=position





    override fun convert(helper: BaseViewHolder, item: String?) {

        helper.setText(R.id.tv_dialog_item,item)
        // The same selectedPosition, which is never changed here, is compared on every bind, so
        // after rebinding there is still exactly one highlighted row.
        if (selectedPosition == helper.position) {
            helper.setTextColor(R.id.tv_dialog_item, ContextCompat.getColor(mContext, R.color.base_item_background))
        } else {
            helper.setTextColor(R.id.tv_dialog_item, ContextCompat.getColor(mContext, R.color.base_main))
        }
    }
}
