/*
 * Binds contract cash-flow transactions to transfer_record_item rows. For a null item convert
 * leaves the row untouched; otherwise it sets the time, the amount reformatted by CommonUtils, and
 * the scene text unchanged.
 */
package com.garvarex.exchange.new_version.adapter

import app.common.CommonUtils
import app.contract.bean.ContractCashFlow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import java.text.SimpleDateFormat
import java.util.Locale

/** Contract bill rows: time, amount and kind of each contract account entry. */
class NewVersionContracBillAdapter(data: ArrayList<ContractCashFlow.Transaction>) :
    BaseQuickAdapter<ContractCashFlow.Transaction, BaseViewHolder>(R.layout.transfer_record_item, data) {

    override fun convert(holder: BaseViewHolder, item: ContractCashFlow.Transaction?) {
        if (item == null) return
        holder.setText(R.id.creat_time,
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(item.ctimeL ?: 0L))
        holder.setText(R.id.cash_no, CommonUtils.formatNumber(item.amountStr.toString()))
        holder.setText(R.id.cash_type, item.sceneStr)
    }
}
