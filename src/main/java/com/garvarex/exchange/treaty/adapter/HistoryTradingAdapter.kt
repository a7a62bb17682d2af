/*
 * Binds one contract cash-flow transaction per row of item_history_trading. convert formats the
 * creation time, shows the address text, and fills three ComTitleValueView cells for amount,
 * wallet balance and transfer type. Amount and balance go through CommonUtils.formatPlainNumber,
 * carry a fixed "(BTC)" unit in their titles and share the normal_color bottom colour.
 */
package com.garvarex.exchange.treaty.adapter

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.CommonUtils
import app.contract.bean.ContractCashFlow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.R
import com.garvarex.exchange.treaty.ComTitleValueView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HistoryTradingAdapter(data: ArrayList<ContractCashFlow.Transaction>) :
    BaseQuickAdapter<Any?, BaseViewHolder>(
        R.layout.item_history_trading,
        data
    ) {

    override fun convert(helper: BaseViewHolder, v: Any?) {

        val transaction = v as ContractCashFlow.Transaction?
        val stamp: Long = transaction?.ctimeL ?: 0L
        // A missing ctimeL becomes 0, which formats as the Unix epoch in the device's default time
        // zone. A new SimpleDateFormat is built on each bind, with Locale.US so the digits stay
        // ASCII.
        onSuccess@ run {
            val date = Date(stamp)
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val sd = sdf.format(date)
            helper.setText(R.id.tv_date, sd)
        }


        helper.setText(R.id.tv_name, transaction?.address)

        val tvAmount = helper.getView<ComTitleValueView>(R.id.tv_amount)
        tvAmount?.topText = mContext.getString(R.string.amount_number) + "(BTC)"


        tvAmount?.let { amount ->

            val amountStr = CommonUtils.formatPlainNumber(transaction?.amountStr.toString())
            amount?.setBottom(amountStr)

            var tvTitle=amount.findViewById<TextView>(R.id.tv_title)
            // The cast assumes the title's parent is a LinearLayout. The changed params are set
            // back on the view so that it lays out again with left gravity.
            val layoutParams = tvTitle.layoutParams as LinearLayout.LayoutParams
            layoutParams.gravity = Gravity.LEFT
            // 标题靠左
            amount.findViewById<TextView>(R.id.tv_title)?.layoutParams = layoutParams
        }

        tvAmount?.setBottomColor(ContextCompat.getColor(mContext, R.color.normal_color))



        // 账户余额
        val tvAccountBalance = helper.getView<ComTitleValueView>(R.id.tv_account_balance)
        tvAccountBalance?.topText = mContext.getString(R.string.contract_wallet_balance_title) + "(BTC)"

        tvAccountBalance?.setBottom(CommonUtils.formatPlainNumber(transaction?.accountBalance.toString()))
        tvAccountBalance?.setBottomColor(ContextCompat.getColor(mContext, R.color.normal_color))

        // 划款类型
        helper.getView<ComTitleValueView>(R.id.tv_type)?.apply {
            topText = mContext.getString(R.string.transfer_type)
            // A null sceneStr shows as an empty string rather than "null".
            setBottom(transaction?.sceneStr ?: "")
            this.setBottomColor(ContextCompat.getColor(mContext, R.color.normal_color))
        }


    }
}
