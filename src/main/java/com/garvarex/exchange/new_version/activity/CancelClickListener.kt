/*
 * Handles the cancel button on a withdrawal record detail screen. A tap opens a confirm dialog,
 * and only on confirm does it ask the activity to cancel the withdrawal with this bean's id.
 */
package com.garvarex.exchange.new_version.activity

import app.verify.dialog.ExchangeDialogs
import com.garvarex.exchange.bean.fund.TransactionsRecordBean
import com.garvarex.exchange.new_version.view.CommonlyUsedButton

import com.garvarex.exchange.R
class CancelClickListener(private val bean: TransactionsRecordBean.TransactionRecordDetailBean, private val activity: WithdrawDepositRecordDetailActivity) :
    CommonlyUsedButton.ButtonClickListener {
    override fun onCancelClick() {
        ExchangeDialogs.showConfirmDialog(activity, activity.getString(R.string.withdraw_cancel_confirm), object : ExchangeDialogs.OnConfirmListener {
            override fun onConfirm() {
                WithdrawDepositRecordDetailActivity.cancelWithdraw(activity, bean.id)
            }
        })
    }
}
