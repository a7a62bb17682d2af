/*
 * Binds contract cash-flow transactions to rows that show the creation time, the formatted amount
 * and the scene text.
 */
package com.garvarex.exchange.new_version.adapter

import app.common.CommonUtils
import app.contract.bean.ContractCashFlow
import app.util2.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class TransferRecordAdapter(
    data :ArrayList<ContractCashFlow.Transaction>
) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.transfer_record_item, data) {

    override fun convert(holder: BaseViewHolder, o: Any?) {
        val item = o as ContractCashFlow.Transaction?

        val date = AppUtils.createDate("yyyy-MM-dd HH:mm:ss", "format", item?.ctimeL?:0L)
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val formatTime = simpleDateFormat.format(date)
        holder.setText(R.id.creat_time,formatTime)

        holder.setText(R.id.cash_no,CommonUtils.formatNumber(item?.amountStr.toString()))
        holder.setText(R.id.cash_type,item?.sceneStr)

    }

}
