/*
 * Binds cash-flow finance records into rows. Each row shows the status string passed to the
 * constructor, the record's creation time as a date-time, and the formatted amount with a leading
 * "+" and the coin symbol after it.
 */
package com.garvarex.exchange.new_version.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.fund.CashFlowBean
import app.common.CommonUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CashFlow4Adapter(data: MutableList<CashFlowBean.Finance>?, private var status: String) :
    BaseQuickAdapter<CashFlowBean.Finance, BaseViewHolder>(R.layout.item_cash_flow_record, data) {

    override fun convert(holder: BaseViewHolder?, item: CashFlowBean.Finance?) {
        holder?.setText(R.id.textView42, status)
        holder?.setText(
            R.id.text_time,
            item?.let {
                // createdAtTime is read as epoch milliseconds. Locale.US keeps the digits fixed,
                // and the time is shown in the device time zone.
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(
                    Date(it.createdAtTime)
                )
            }
        )
        // The plus sign is put in front of the amount on every row.
        holder?.setText(
            R.id.text_amount_holder, "+" + CommonUtils.formatAmount(
                item?.amount
            ) + " " + item?.coinSymbol
        )
    }
}
