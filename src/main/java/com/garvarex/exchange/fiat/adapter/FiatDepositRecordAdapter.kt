/*
 * Binds each fiat deposit record into one list row, showing its formatted time, code and amount,
 * plus a status label whose text and color both come from the record's status number.
 */
package com.garvarex.exchange.fiat.adapter

import androidx.core.content.ContextCompat
import app.common.CommonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.fiat.Records
import java.util.Locale

class FiatDepositRecordAdapter(data: MutableList<Records>) : BaseQuickAdapter<Records, BaseViewHolder>(R.layout.item_fiat_deposit_record,data) {
    override fun convert(holder: BaseViewHolder, item: Records?) {
        // A null item returns early, so the recycled row keeps whatever views it showed before.
        if (item == null) return
        holder.setText(R.id.tv_time, CommonUtils.formatTime(item.ctime, Locale.US))
        holder.setText(R.id.tv_code, item.code)
        holder.setText(R.id.tv_veriyfy_statue,item.amount.toString())
        // These defaults stay for any status other than 0, 1 or 2; status 3, for example, shows
        // the unknown string in c_default_status.
        var colorId = R.color.c_default_status
        var statueTv = R.string.unknown
        when (item.status) {
            0 -> {
                colorId = R.color.c_deposit_pending
                statueTv = R.string.quick_pending
            }
            1 -> {
                colorId = R.color.c_31cc98
                statueTv = R.string.deposit_success
            }
            2 -> {
                colorId = R.color.c_f2495c
                statueTv = R.string.deposit_fail
            }
        }
        // Text and color are both set on every bound item, so a recycled row does not keep the
        // previous record's status.
        holder.setText(R.id.tv_statue,mContext.getString(statueTv))
        holder.setTextColor(R.id.tv_statue,ContextCompat.getColor(mContext,colorId))
    }
}
